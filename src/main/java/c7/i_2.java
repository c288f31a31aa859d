package c7;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;

/** A sequence whose values are those of another passed through a transform, lazily. */
public final class i_2 implements l7.g_2 {
    private final l7.g_2 source;
    private final Function1 transform;

    public i_2(l7.g_2 source, Function1 transform) {
        this.source = source;
        this.transform = transform;
    }

    @Override
    public Iterator<Object> iterator() {
        Iterator<Object> it = source.iterator();
        return new Iterator<Object>() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Object next() {
                return transform.invoke(it.next());
            }
        };
    }
}
