/*
 * Pairs a ready callback with a failure handler: a() runs the ready callback's b(), while the
 * failure handler b is left public for callers to invoke.
 */
package z4;

/** How a billing call ends: a() when it may go on, b when it failed. */
public class e {
    public final e7.l_2 b;
    private final e7.a_2 onReady;

    public e(e7.a_2 onReady, e7.l_2 b) {
        this.onReady = onReady;
        this.b = b;
    }

    public void a() {
        onReady.b();
    }

    /** Completes a request with the client's result and the purchases it returned; the answer alone does it. */
    public static void e(c request, d1.k_2 result, Object purchases, Object requestDate, int mask) {
        // Hands result and purchases to request.a unchanged; with a p_2 listener only the first
        // such call reaches its onResult.
        request.a.c(result, purchases);
    }
}
