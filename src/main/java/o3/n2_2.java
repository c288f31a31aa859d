/*
 * Three codes, with no messages attached to them.
 */
package o3;

/** Purchases error codes. */
public enum n2_2 {
    UnknownError, NetworkError, InvalidReceiptError
}
