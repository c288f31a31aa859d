/*
 * Declares one callback, f, that receives an o3.m2_2 value.
 */
package a5;

/** Hears an error. */
public interface d_2 {
    void f(o3.m2_2 error);
}
