/*
 * l may return null when no listener is set.
 */
package s3;

/** Gives the listener of purchase updates, if any. */
public interface g_2 {
    o3.v2_2 l();
}
