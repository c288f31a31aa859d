/*
 * Base for requests that carry only the listener the billing client's answer goes to; subclasses
 * such as n_2 add their params.
 */
package z4;

/** A billing request; a hears the client's result and what it returned. */
public class c {
    public final d1.ResponseListener a;

    public c(d1.ResponseListener a) {
        this.a = a;
    }
}
