package m7;

public final class n_2 {
    public static String B0(byte[] bytes) {
        return kotlin.text.StringsKt.decodeToString(bytes);
    }
}
