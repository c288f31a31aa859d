/*
 * One abstract method, f, takes a single o3.m2_2 argument.
 */
package h4;

/** Hears an error. */
public interface e {
    void f(o3.m2_2 error);
}
