/*
 * Takes one purchases error.
 */
package o3;

/** Hears an error. */
public interface t1_2 {
    void f(m2_2 error);
}
