/*
 * Guards a query's result with a shared AtomicBoolean. The first c call flips it and forwards the
 * answer; every later call sees it set and returns. Sharing one flag between several listeners
 * makes only one of them answer.
 */
package z4;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

/** Hands the first answer to a purchases query on to onResult; later answers are dropped. */
public final class p_2 implements d1.ResponseListener {
    private final AtomicBoolean called;
    private final a5.b_2 onResult;

    public p_2(AtomicBoolean called, n_2 request, String productType, Date requestDate, a5.b_2 onResult) {
        this.called = called;
        this.onResult = onResult;
    }

    @Override
    public void c(d1.k_2 result, Object purchases) {
        // getAndSet reads and sets in one atomic step, so two threads answering at once cannot
        // both see false.
        if (!called.getAndSet(true)) {
            onResult.c(result, purchases);
        }
    }
}
