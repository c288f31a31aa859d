/*
 * Stores one function, fixed at construction.
 */
package o3;

/** Holds c, the function that hears an error. */
public final class r0_2 {
    public final e7.l_2 c;

    public r0_2(e7.l_2 c) {
        this.c = c;
    }
}
