/*
 * Uses a LinkedHashMap, so iterating the handles follows the order they were put.
 */
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

/** The view model of an owner's saved-state handles, d by key. */
public final class o0_2 extends r0_2 {
    public final Map<String, i0_2> d = new LinkedHashMap<>();
}
