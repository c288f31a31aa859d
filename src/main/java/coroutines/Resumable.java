/*
 * Adds nothing to Resumption; it is the frame type that Store.executeAsync takes.
 */
package coroutines;

public interface Resumable extends continuation.Resumption {
}
