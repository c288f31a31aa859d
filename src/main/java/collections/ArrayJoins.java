package collections;

import kotlin.jvm.functions.Function1;

public final class ArrayJoins {
    public static String joinToString(byte[] bytes, String separator, Function1 transform, int mask) {
        return t6.h_2.W(bytes, separator, transform, mask);
    }
}
