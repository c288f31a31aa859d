/*
 * Z is volatile, so a write on one thread is seen by later reads on other threads.
 */
package o3;

/** The state of the store's billing connection: Z is the country code of the billing account. */
public final class s3_2 {
    public volatile String Z;
}
