/*
 * Joins with empty prefix and postfix and limit -1, so every byte appears and "..." never does.
 */
package t6;

import kotlin.jvm.functions.Function1;

public final class h_2 {
    /** Joins the bytes, each turned into text by the transform; the mask is the defaults' mask. */
    public static String W(byte[] bytes, CharSequence separator, Function1 transform, int mask) {
        return kotlin.collections.ArraysKt.joinToString(bytes, separator, "", "", -1, "...", transform);
    }
}
