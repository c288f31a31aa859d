/*
 * Reports the error, whether the sync succeeded, and the attributes involved.
 */
package q5;

/** Hears how a sync of subscriber attributes ended. */
public interface e {
    void d(o3.m2_2 error, boolean synced, java.util.List attributes);
}
