/*
 * Example: a three-element list gives 3, while a non-Collection iterable gives defaultSize without
 * being traversed.
 */
package t6;

import java.util.Collection;

public final class m_2 {
    /** The size of a collection, or the default for any other iterable. */
    public static int N(Iterable iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }
}
