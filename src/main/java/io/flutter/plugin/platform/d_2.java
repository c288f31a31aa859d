/*
 * Listens for system UI visibility changes and sends one boolean on the platform channel held in
 * a's field d. The boolean is true when the full-screen flag is set. For example, a visibility
 * with only the hide-navigation flag sends false. The view b only supplies the queue that the send
 * is posted to.
 */
package io.flutter.plugin.platform;

import android.view.View;

import java.util.Collections;

/** Tells the framework, on the platform channel, whether the system UI went full screen. */
public final class d_2 implements View.OnSystemUiVisibilityChangeListener {
    private final e a;
    private final View b;

    public d_2(e a, View b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Posted, so the framework hears of it after the decor view has taken the change.
        b.post(() -> a.d.invoke("SystemChrome.systemUIChange", Collections.singletonList((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0), null));
    }
}
