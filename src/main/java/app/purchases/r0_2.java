/*
 * Element names and descriptors sit in parallel arrays; j(i) indexes the descriptors directly, so
 * i must be within their length.
 */
package app.purchases;

/** A generated class descriptor: e names its elements, j(i) describes the i-th. */
public final class r0_2 {
    public final String[] e;
    private final z7.d_2[] elements;

    public r0_2(String[] e, z7.d_2[] elements) {
        this.e = e;
        this.elements = elements;
    }

    public z7.d_2 j(int i) {
        return elements[i];
    }
}
