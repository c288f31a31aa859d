/*
 * Adds no state of its own; the error goes straight to datastore.Final.
 */
package c0;

public final class q0_2 extends datastore.Final {
    public q0_2(Throwable error) {
        super(error);
    }
}
