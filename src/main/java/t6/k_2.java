package t6;

import java.util.List;

public final class k_2 {
    public static Object X(List list) {
        return kotlin.collections.CollectionsKt.last(list);
    }
}
