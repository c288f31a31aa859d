/*
 * Keeps the error and the version it is given; neither changes later.
 */
package datastore;

/** A failed read of the storage, at the version of the last known data. */
public final class ReadFailure extends State {
    public final Throwable error;

    public ReadFailure(Throwable error, int version) {
        super(version);
        this.error = error;
    }
}
