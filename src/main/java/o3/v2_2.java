/*
 * Takes, through c, an error for a purchases listener.
 */
package o3;

/** Hears an error of the purchases it listens to. */
public interface v2_2 {
    void c(m2_2 error);
}
