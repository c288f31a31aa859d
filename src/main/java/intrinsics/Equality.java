package intrinsics;

public final class Equality {
    public static boolean same(Object first, Object second) {
        return f7.h_2.a(first, second);
    }
}
