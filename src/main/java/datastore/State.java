/*
 * The version is final and is set once by each subclass's constructor.
 */
package datastore;

/** A state of the data store's cache. */
public abstract class State {
    public final int version;

    protected State(int version) {
        this.version = version;
    }
}
