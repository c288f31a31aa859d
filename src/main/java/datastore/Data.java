/*
 * The value and the version are both fixed when the object is built.
 */
package datastore;

/** The stored value, at a version. */
public final class Data extends State {
    public final Object value;

    public Data(Object value, int version) {
        super(version);
        this.value = value;
    }
}
