/*
 * Uses one fixed store key, so k0_2 builds the view model only once per store and later calls
 * return the same o0_2.
 */
package androidx.lifecycle;

public final class l0_2 {
    /** The owner's handles view model, made by k0_2 on first use and then kept in the owner's store. */
    public static o0_2 e(x0_2 owner) {
        return (o0_2) owner.getViewModelStore().computeIfAbsent("androidx.lifecycle.internal.SavedStateHandlesVM",
                key -> new k0_2().b(o0_2.class, new i0.c()));
    }
}
