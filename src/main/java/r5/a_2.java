/*
 * Keys come from one Prefix, fixed at construction.
 */
package r5;

/** Names the preference keys of a user: a.m() is their prefix. */
public final class a_2 {
    public final Prefix a;

    public a_2(Prefix a) {
        this.a = a;
    }

    public interface Prefix {
        String m();
    }
}
