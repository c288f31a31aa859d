/*
 * Immutable pair of an owner object and a product-type string, set once in the constructor.
 */
package z4;

/** The params of a query of the purchases of a type: a its owner, d the product type. */
public final class q_2 {
    public final Object a;
    public final String d;

    public q_2(Object a, String d) {
        this.a = a;
        this.d = d;
    }
}
