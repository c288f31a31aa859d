package m7;

public final class f_2 {
    public static boolean H0(String text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
