/*
 * Observers sit in a copy-on-write list, so adding or removing one during dispatch does not affect
 * the loop in progress; c calls them in the order they were added.
 */
package androidx.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A lifecycle: its observers hear each event that c dispatches. */
public class o_2 {
    private final List<r_2> observers = new CopyOnWriteArrayList<>();

    public void a(r_2 observer) {
        observers.add(observer);
    }

    public void b(r_2 observer) {
        observers.remove(observer);
    }

    public void c(t_2 owner, m_2 event) {
        for (r_2 observer : observers) {
            observer.d(owner, event);
        }
    }
}
