/*
 * Implementers write only b; invoke, from Function0, returns b's result.
 */
package e7;

import kotlin.jvm.functions.Function0;

/** A function of no arguments; b is its body. */
public interface a_2 extends Function0<Object> {
    Object b();

    @Override
    default Object invoke() {
        return b();
    }
}
