/*
 * Keeps the given array itself in a; the constructor makes no copy.
 */
package s5;

/** Bytes, as one value. */
public final class l_2 {
    public final byte[] a;

    public l_2(byte[] a) {
        this.a = a;
    }
}
