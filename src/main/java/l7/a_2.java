package l7;

import java.util.Iterator;

/** A sequence over an iterator, which can be iterated only once. */
public final class a_2 implements g_2 {
    private Iterator<Object> source;

    public a_2(Iterator<Object> source) {
        this.source = source;
    }

    @Override
    public synchronized Iterator<Object> iterator() {
        Iterator<Object> it = source;
        if (it == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        source = null;
        return it;
    }
}
