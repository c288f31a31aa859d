/*
 * Declares b, a callback taking no arguments and returning nothing.
 */
package c5;

/** Hears that a call is done. */
public interface e {
    void b();
}
