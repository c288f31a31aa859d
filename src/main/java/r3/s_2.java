/*
 * b is granted first, and c holds any further rewards, possibly none.
 */
package r3;

/** A reward was granted: b, and c the further rewards. */
public final class s_2 implements t_2 {
    public final a0_2 b;
    public final Iterable<a0_2> c;

    public s_2(a0_2 b, Iterable<a0_2> c) {
        this.b = b;
        this.c = c;
    }
}
