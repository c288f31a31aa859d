/*
 * Adds the query params h to a c request, whose listener receives the client's answer.
 */
package z4;

/** A purchases query: h holds its params. */
public final class n_2 extends c {
    public final Object h;

    public n_2(Object h, d1.ResponseListener a) {
        super(a);
        this.h = h;
    }
}
