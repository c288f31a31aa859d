/*
 * Returns the store as a Map, which l0_2 fills with computeIfAbsent.
 */
package androidx.lifecycle;

import java.util.Map;

/** Owns a store of view models by key. */
public interface x0_2 {
    Map<String, r0_2> getViewModelStore();
}
