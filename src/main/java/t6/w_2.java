/*
 * Initial capacity is twice the pair count; a repeated key keeps its first position but takes the
 * last value.
 */
package t6;

import java.util.LinkedHashMap;
import java.util.Map;

public final class w_2 {
    /** A map of the pairs in their order. */
    public static Map O(s6.g_2... pairs) {
        LinkedHashMap map = new LinkedHashMap(pairs.length * 2);
        for (s6.g_2 pair : pairs) {
            map.put(pair.a, pair.b);
        }
        return map;
    }
}
