/*
 * One abstract method, f, receives a whole kotlin Sequence in a single call.
 */
package d4;

/** Hears the entries read from the diagnostics file. */
public interface f_2 {
    void f(kotlin.sequences.Sequence entries);
}
