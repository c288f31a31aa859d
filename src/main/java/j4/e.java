/*
 * Wraps a raw map of entries. a() always returns the one canonicalizer created when the class
 * loads.
 */
package j4;

import java.util.Map;

/** A committed topic snapshot as Java sees it: its entries by key in a. */
public class e {
    private static final d_2 canonicalizer = new d_2();

    public final Map a;

    public e(Map a) {
        this.a = a;
    }

    public static d_2 a() {
        return canonicalizer;
    }
}
