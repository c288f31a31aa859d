/*
 * Keeps an activity's system UI state so it can be put back. a stores the overlay style it is
 * given and then applies it. b writes the stored flags f to the decor view and then re-runs a with
 * the last stored style. a changes only the light status and light navigation icon bits and the
 * two bar colors, and each one only when the style sets it.
 */
package io.flutter.plugin.platform;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import embedding.BackHandlingDelegate;

import support.ChannelSupport;

import systemchannels.OverlayStyle;

/**
 * The platform plugin of an activity: a is the activity, c the optional back delegate, d the
 * platform channel it reports system UI changes on, f the system UI flags it keeps and g the
 * overlay style last applied.
 */
public final class e {
    public final Activity a;
    public BackHandlingDelegate c;
    public final ChannelSupport d;
    public int f;
    private OverlayStyle g;

    public e(Activity a, ChannelSupport d) {
        this.a = a;
        this.d = d;
    }

    /** Applies the kept flags again, then the kept style. */
    public void b() {
        // The flags go first because a reads the decor's flags back. That way the style's icon
        // bits land on top of f instead of being overwritten by it.
        a.getWindow().getDecorView().setSystemUiVisibility(f);
        if (g != null) a(g);
    }

    public void a(OverlayStyle style) {
        g = style;
        Window window = a.getWindow();
        View decor = window.getDecorView();
        // Starting from the decor's current flags keeps every other bit. For example, flags
        // holding fullscreen and light status bar, with darkStatusIcons false, keep fullscreen and
        // clear only the light bit.
        int flags = decor.getSystemUiVisibility();
        if (style.darkStatusIcons() != null) {
            flags = style.darkStatusIcons() ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (style.darkNavigationIcons() != null) {
            flags = style.darkNavigationIcons() ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decor.setSystemUiVisibility(flags);
        if (style.statusBarColor() != null) window.setStatusBarColor(style.statusBarColor());
        if (style.navigationBarColor() != null) window.setNavigationBarColor(style.navigationBarColor());
    }
}
