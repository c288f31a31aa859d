/*
 * Three final ints, fixed at construction; the class defines no ordering or comparison.
 */
package s0;

/** A version: major a, minor b, patch c_3. */
public final class h_2 {
    public final int a;
    public final int b;
    public final int c_3;

    public h_2(int a, int b, int c_3) {
        this.a = a;
        this.b = b;
        this.c_3 = c_3;
    }
}
