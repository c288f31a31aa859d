/*
 * Routes log calls to android.util.Log. m, q, k and f write verbose, debug, info and warning lines
 * under the caller's tag, and g writes an error line under a fixed tag with an optional throwable.
 */
package z3;

import android.util.Log;

/** The current log handler, by default one that writes to android.util.Log. */
public final class g0_2 implements o3.u0 {
    /**
     * Volatile so a handler swapped in on one thread is seen by others; e() always goes through
     * this field, so a replaced handler also receives purchases errors.
     */
    public static volatile o3.u0 a = new g0_2();

    /** Logs a purchases error at error level. */
    public static void e(o3.m2_2 error) {
        // Turns the error into text with its toString and passes no throwable.
        a.g(error.toString(), null);
    }

    @Override
    public void m(String tag, String message) {
        Log.v(tag, message);
    }

    @Override
    public void q(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public void k(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    public void f(String tag, String message) {
        Log.w(tag, message);
    }

    @Override
    public void g(String message, Throwable throwable) {
        Log.e("[Purchases] - ERROR", message, throwable);
    }
}
