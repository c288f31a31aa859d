/*
 * A reply is a result value, an error with code, message and details, or notImplemented.
 */
package systemchannels;

/** The reply to one method call: exactly one of these, once. */
public interface MethodResult {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
