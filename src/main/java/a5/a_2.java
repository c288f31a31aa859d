/*
 * Holds one final field, a, set once by the constructor and never reassigned.
 */
package a5;

/** Sends reward results to the UI through a. */
public final class a_2 {
    public final l3.e a;

    public a_2(l3.e a) {
        this.a = a;
    }
}
