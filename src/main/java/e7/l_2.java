/*
 * Implementers write only f; invoke, from Function1, passes its argument to f and returns the
 * result.
 */
package e7;

import kotlin.jvm.functions.Function1;

/** A function of one argument; f is its body. */
public interface l_2 extends Function1<Object, Object> {
    Object f(Object obj);

    @Override
    default Object invoke(Object obj) {
        return f(obj);
    }
}
