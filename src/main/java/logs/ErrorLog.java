/*
 * Forwards each message and throwable unchanged to z3.g0_2.a, which is read again on every call.
 */
package logs;

/** Logs errors through the current handler, with no level check. */
public final class ErrorLog {
    public static final ErrorLog INSTANCE = new ErrorLog();

    public void error(String message, Throwable throwable) {
        z3.g0_2.a.g(message, throwable);
    }
}
