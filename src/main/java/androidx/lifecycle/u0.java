/*
 * Declares b, taking the class to build and an i0.c.
 */
package androidx.lifecycle;

/** Makes view models. */
public interface u0 {
    r0_2 b(Class cls, i0.c extras);
}
