/*
 * Declares close as its only operation, with no checked exceptions.
 */
package c0;

/** A connection to the store's storage. */
public interface n0_2 {
    void close();
}
