/*
 * Passes a billing response to z4.e.e at most once. getAndSet checks the flag and sets it in one
 * atomic step, so of several answers, even on different threads, only the first passes. Listeners
 * that share one AtomicBoolean share this guard.
 */
package m3;

import java.util.concurrent.atomic.AtomicBoolean;

/** Completes a billing request with the first answer; later answers are dropped. variant names the call site. */
public final class e implements d1.ResponseListener {
    private final AtomicBoolean called;
    private final z4.c request;

    public e(AtomicBoolean called, int variant, z4.c request) {
        this.called = called;
        this.request = request;
    }

    @Override
    public void c(d1.k_2 result, Object data) {
        if (!called.getAndSet(true)) {
            z4.e.e(request, result, data, null, 0);
        }
    }
}
