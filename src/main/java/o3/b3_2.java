/*
 * Receives one Boolean, which may be null.
 */
package o3;

/** Hears a yes or no. */
public interface b3_2 {
    void f(Boolean value);
}
