/*
 * Adds nothing to Resumption; it is the frame type that DataFlow.emitEvent takes.
 */
package continuations;

public interface ResumeFrame extends continuation.Resumption {
}
