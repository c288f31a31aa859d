/*
 * The five short-named methods form the contract. The three named defaults only forward to m, q
 * and g, so implementing the five short methods is enough.
 */
package o3;

/** A log handler: m verbose, q debug, k info, f warn, g error. */
public interface u0 {
    void m(String tag, String message);

    void q(String tag, String message);

    void k(String tag, String message);

    void f(String tag, String message);

    void g(String message, Throwable throwable);

    default void verbose(String tag, String message) {
        m(tag, message);
    }

    default void debug(String tag, String message) {
        q(tag, message);
    }

    default void error(String message, Throwable throwable) {
        g(message, throwable);
    }
}
