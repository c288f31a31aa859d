/*
 * Stands in for whatever handler sits in z3.g0_2.a during one test, flattening each call into a
 * string in lines with its level letter first.
 */
package app.purchases;

import java.util.ArrayList;
import java.util.List;
import org.junit.rules.ExternalResource;

/** Records log lines as "LEVEL tag message" while a test runs, then puts back the handler and level. */
public final class LogRecorder extends ExternalResource implements o3.u0 {
    public final List<String> lines = new ArrayList<>();
    /**
     * Both fields are read when the rule is built, before before() runs, so after() restores what
     * was set before the test, including any z3.n_2.a the test changed.
     */
    private final o3.u0 handler = z3.g0_2.a;
    private final o3.w0_2 level = z3.n_2.a;

    @Override
    protected void before() {
        z3.g0_2.a = this;
    }

    @Override
    protected void after() {
        z3.g0_2.a = handler;
        z3.n_2.a = level;
    }

    public void m(String t, String m) { lines.add("V " + t + " " + m); }

    public void q(String t, String m) { lines.add("D " + t + " " + m); }

    public void k(String t, String m) { lines.add("I " + t + " " + m); }

    public void f(String t, String m) { lines.add("W " + t + " " + m); }

    public void g(String m, Throwable e) { lines.add("E " + m); }
}
