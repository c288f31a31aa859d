/*
 * Hands two pairs to t6.w_2.O: "id" with the reward's id, and "amount" with its amount boxed as an
 * Integer.
 */
package r5;

public final class b_2 {
    /** A reward as the UI channel carries it. */
    public static Object N(r3.a0_2 reward) {
        return t6.w_2.O(new s6.g_2("id", reward.id), new s6.g_2("amount", reward.amount));
    }
}
