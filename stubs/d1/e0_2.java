// Stands in for the app-store billing client's call that runs on its executor: it answers as a disconnected client.
package d1;

import java.util.concurrent.Callable;

public final class e0_2 implements Callable<Object> {
    private final c client;
    private final ResponseListener listener;

    public e0_2(c client, ResponseListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public Object call() {
        listener.c(client.v(), null);
        return null;
    }
}
