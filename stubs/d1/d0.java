// Stands in for the app-store billing client's answer to a call that timed out.
package d1;

public final class d0 implements Runnable {
    private final ResponseListener listener;

    public d0(c client, int variant, ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.c(new k_2(-3), null);
    }
}
