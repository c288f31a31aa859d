package utils;

public final class Helpers {
    public static byte[] concat(byte[] first, byte[] second) {
        return kotlin.collections.ArraysKt.plus(first, second);
    }

    public static Object combine(Object first, Object second) {
        return kotlin.TuplesKt.to(first, second);
    }
}
