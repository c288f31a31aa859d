/*
 * Keeps paths in insertion order with no locking of its own, so access to c goes through d.
 */
package c0;

import java.util.LinkedHashSet;
import java.util.Set;

/** The absolute paths of the files that active stores use, guarded by d. */
public final class k0_2 {
    public static final Object d = new Object();
    public static final Set<String> c = new LinkedHashSet<>();
}
