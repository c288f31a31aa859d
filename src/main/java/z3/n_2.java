/*
 * Holds the level as a volatile static, so a change from any thread, such as LifecycleTest setting
 * VERBOSE, is seen by later readers.
 */
package z3;

/** The current log level: lines of a lower level are not logged. */
public final class n_2 {
    public static volatile o3.w0_2 a = o3.w0_2.INFO;
}
