/*
 * Wraps a message and its cause in kotlinx's SerializationException, so handlers of that type also
 * catch it.
 */
package x7;

/** A serialization failure. */
public class e extends kotlinx.serialization.SerializationException {
    public e(String message, Throwable cause) {
        super(message, cause);
    }
}
