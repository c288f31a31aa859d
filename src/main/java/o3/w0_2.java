/*
 * Ordinals grow with severity, from VERBOSE at 0 to ERROR at 4.
 */
package o3;

/** Log levels, from the most to the least verbose. */
public enum w0_2 {
    VERBOSE, DEBUG, INFO, WARN, ERROR
}
