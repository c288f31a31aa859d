/*
 * A reward pairs a string id with an int amount.
 */
package r3;

/** A reward: an amount of something. */
public final class a0_2 {
    public final String id;
    public final int amount;

    public a0_2(String id, int amount) {
        this.id = id;
        this.amount = amount;
    }
}
