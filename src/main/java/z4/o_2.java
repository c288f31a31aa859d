/*
 * Immutable pair of an owner object and a product-type string, both set once in the constructor
 * and exposed as final fields.
 */
package z4;

/** The params of a purchase-history query: a its owner, c_3 the product type. */
public final class o_2 {
    public final Object a;
    public final String c_3;

    public o_2(Object a, String c_3) {
        this.a = a;
        this.c_3 = c_3;
    }
}
