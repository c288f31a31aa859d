package collections;

import java.util.List;

public final class EmptyCollection {
    public static final List INSTANCE = t6.s_2.a;
}
