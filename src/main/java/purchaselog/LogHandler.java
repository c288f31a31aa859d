/*
 * Bridges the one-letter methods of o3.u0 to named ones. Each default override calls its named
 * counterpart with the same arguments. Through u0's own defaults, verbose goes to m and then
 * logVerbose, debug goes to q and then logDebug, and error goes to g and then logError. An
 * implementer therefore writes only the five log methods.
 */
package purchaselog;

/** A log handler with named methods; the short names of o3.u0 hand on to them. */
public interface LogHandler extends o3.u0 {
    void logVerbose(String tag, String message);

    void logDebug(String tag, String message);

    void logInfo(String tag, String message);

    void logWarning(String tag, String message);

    void logError(String message, Throwable throwable);

    @Override
    default void m(String tag, String message) {
        logVerbose(tag, message);
    }

    @Override
    default void q(String tag, String message) {
        logDebug(tag, message);
    }

    @Override
    default void k(String tag, String message) {
        logInfo(tag, message);
    }

    @Override
    default void f(String tag, String message) {
        logWarning(tag, message);
    }

    @Override
    default void g(String message, Throwable throwable) {
        logError(message, throwable);
    }
}
