/*
 * a() returns the same instance on every call, so all empty details share one object.
 */
package o3;

/** Further details of a customer's info; a() gives the empty ones. */
public final class e0_2 {
    public static final Companion Companion = new Companion();
    private static final e0_2 EMPTY = new e0_2();

    public static e0_2 a() {
        return EMPTY;
    }

    public static final class Companion {
    }
}
