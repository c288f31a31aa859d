/*
 * Lists six lifecycle events, declared from create through destroy.
 */
package androidx.lifecycle;

/** The events of a lifecycle. */
public enum m_2 {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY
}
