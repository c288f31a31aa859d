/*
 * Builds accessibility events for the virtual nodes of one host view and sends them through that
 * view's parent. g passes the event that d makes to h, which sends it.
 */
package io.flutter.view;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/** The accessibility bridge: sends the events of the virtual nodes of the view a. */
public final class i_2 {
    public final View a;

    public i_2(View a) {
        this.a = a;
    }

    public AccessibilityEvent d(int virtualViewId, int eventType) {
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setPackageName(a.getContext().getPackageName());
        // The source is the host view together with the virtual id, so the event is attributed to
        // the virtual node and not to the host itself.
        event.setSource(a, virtualViewId);
        return event;
    }

    public void g(int virtualViewId, int eventType) {
        h(d(virtualViewId, eventType));
    }

    /** The view's parent passes the event on, or drops it while accessibility is off. */
    public void h(AccessibilityEvent event) {
        a.getParent().requestSendAccessibilityEvent(a, event);
    }
}
