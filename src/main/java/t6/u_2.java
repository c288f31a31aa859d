/*
 * size is 0 and the iterator is empty; the add inherited from AbstractSet throws
 * UnsupportedOperationException, so the shared a stays empty.
 */
package t6;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/** The empty read-only set. */
public final class u_2 extends AbstractSet<Object> {
    public static final u_2 a = new u_2();

    @Override
    public Iterator<Object> iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
