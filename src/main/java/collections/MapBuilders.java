/*
 * mapOf hands its pairs to another helper and returns the raw Map it gets back.
 */
package collections;

import java.util.Map;

public final class MapBuilders {
    public static Map mapOf(lang.Pair[] pairs) {
        return t6.w_2.O(pairs);
    }
}
