/*
 * Takes one purchases error.
 */
package o3;

/** Hears an error. */
public interface q3_2 {
    void f(m2_2 error);
}
