// Stands in for the app-store billing client: never connected, so calls do not start and queries answer unavailable with no purchases.
package d1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class c {
    /** The executor calls run on once connected; this client never connects, so it stays null. */
    public ExecutorService executor;
    /** The failed calls reported, as "reason:type:code". */
    public final List<String> reports = new ArrayList<>();

    /** Starts task on executor, or returns null when there is none to start it on. */
    public static Future k(Callable task, long timeoutMillis, Runnable onTimeout, Object handler, ExecutorService executor) {
        return executor == null ? null : executor.submit(task);
    }

    public Object s() {
        return null;
    }

    public ExecutorService j() {
        return executor;
    }

    /** The result of a call made while disconnected. */
    public k_2 v() {
        return new k_2(-1);
    }

    public void J(int reason, int type, k_2 result) {
        reports.add(reason + ":" + type + ":" + result.code);
    }

    public void g(a_2 params, ResponseListener listener) {
        listener.c(v(), Collections.emptyList());
    }
}
