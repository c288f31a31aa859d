package l7;

import java.util.Iterator;

public final class i_2 {
    public static g_2 A0(Iterator iterator) {
        return new a_2(iterator);
    }
}
