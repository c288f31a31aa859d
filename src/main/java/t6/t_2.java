/*
 * AbstractMap derives lookups and size from the empty entrySet, and its put throws
 * UnsupportedOperationException, so the shared a stays empty.
 */
package t6;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/** The empty read-only map. */
public final class t_2 extends AbstractMap<Object, Object> {
    public static final t_2 a = new t_2();

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return Collections.emptySet();
    }
}
