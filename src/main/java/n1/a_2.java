/*
 * Passes the first purchase-history answer to z4.e.e. getAndSet on the shared AtomicBoolean checks
 * the flag and sets it in one atomic step, so a later or concurrent answer is dropped.
 */
package n1;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

/** Completes a purchase-history query with the first answer; later answers are dropped. */
public final class a_2 implements d1.ResponseListener {
    private final AtomicBoolean called;
    private final z4.n_2 request;

    public a_2(AtomicBoolean called, z4.n_2 request, Date requestDate, int variant) {
        this.called = called;
        this.request = request;
    }

    @Override
    public void c(d1.k_2 result, Object purchases) {
        if (!called.getAndSet(true)) {
            z4.e.e(request, result, purchases, null, 0);
        }
    }
}
