/*
 * Implemented by the owner that o_2.c passes to each observer.
 */
package androidx.lifecycle;

/** Has a lifecycle, e(). */
public interface t_2 {
    o_2 e();
}
