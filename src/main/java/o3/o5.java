/*
 * NOT_REQUESTED is the only verification state.
 */
package o3;

/** How a customer's info was verified. */
public enum o5 {
    NOT_REQUESTED
}
