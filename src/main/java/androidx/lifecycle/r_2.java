/*
 * Declares d, called with the owner passed to o_2.c and the event.
 */
package androidx.lifecycle;

/** Hears the events of a lifecycle. */
public interface r_2 {
    void d(t_2 source, m_2 event);
}
