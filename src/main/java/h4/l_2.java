/*
 * As an e7.a_2 this is a Function0, so the text is built only when it is invoked; a null intent or
 * error prints as null.
 */
package h4;

/** The text of a log line about an error, made when it is logged; variant names the call site. */
public final class l_2 implements e7.a_2 {
    private final z3.d0 intent;
    private final o3.m2_2 error;

    public l_2(z3.d0 intent, o3.m2_2 error, int variant) {
        this.intent = intent;
        this.error = error;
    }

    @Override
    public Object b() {
        return intent + ": " + error;
    }
}
