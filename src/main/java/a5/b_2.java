/*
 * Keeps the request given at construction and, on each call to c, passes the client's result and
 * purchases with it to z4.e.e.
 */
package a5;

/** Completes a purchases query with what the client answered; variant names the call site. */
public final class b_2 implements d1.ResponseListener {
    private final z4.n_2 request;

    public b_2(int variant, z4.n_2 request) {
        this.request = request;
    }

    @Override
    public void c(d1.k_2 result, Object purchases) {
        z4.e.e(request, result, purchases, null, 0);
    }
}
