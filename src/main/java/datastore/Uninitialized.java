/*
 * A single shared INSTANCE at version -1; the private constructor allows no other instance.
 */
package datastore;

/** Nothing has been read yet. */
public final class Uninitialized extends State {
    public static final Uninitialized INSTANCE = new Uninitialized();

    private Uninitialized() {
        super(-1);
    }
}
