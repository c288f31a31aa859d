/*
 * Wraps one reward state, such as a granted reward.
 */
package r3;

/** The result of asking for a reward; a is its state. */
public final class u_2 {
    public final t_2 a;

    public u_2(t_2 a) {
        this.a = a;
    }
}
