/*
 * Its version is Integer.MAX_VALUE, so it is never lower than any other state's version.
 */
package datastore;

/** The store's scope has ended, with the error that ended it. */
public class Final extends State {
    public final Throwable error;

    public Final(Throwable error) {
        super(Integer.MAX_VALUE);
        this.error = error;
    }
}
