package a3;

public final class a_2 {
    public static void l(String message) {
        throw new IllegalStateException(message);
    }
}
