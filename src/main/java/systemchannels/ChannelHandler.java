/*
 * Each method casts delegate to the one type it needs, so a handler serves only the methods that
 * match its delegate, and the rest throw ClassCastException. Cursor names resolve through a
 * space-separated table of name and type pairs.
 */
package systemchannels;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.view.PointerIcon;
import android.view.View;

import common.ChannelCall;

import java.util.List;
import java.util.Locale;

import io.flutter.plugin.platform.e;
import io.flutter.plugin.platform.i_2;

/**
 * Acts for a system channel on its delegate: the platform plugin (io.flutter.plugin.platform.e),
 * the Context of the localization channel, the View whose mouse cursor is set, or a platform views
 * controller.
 */
public final class ChannelHandler {
    // The mouse cursor kinds of the channel protocol and their PointerIcon types; others are basic.
    private static final String CURSORS = "alias 1010 allScroll 1013 basic 1000 cell 1006 click 1002 contextMenu 1001 copy 1011 "
            + "forbidden 1012 grab 1020 grabbing 1021 help 1003 move 1013 none 0 noDrop 1012 precise 1007 text 1008 "
            + "resizeColumn 1014 resizeDown 1015 resizeUpLeft 1017 resizeDownRight 1017 resizeLeft 1014 resizeLeftRight 1014 "
            + "resizeRight 1014 resizeRow 1015 resizeUp 1015 resizeUpDown 1015 resizeUpRight 1016 resizeUpLeftDownRight 1017 "
            + "resizeUpRightDownLeft 1016 verticalText 1009 wait 1004 zoomIn 1018 zoomOut 1019";

    public final Object delegate;

    public ChannelHandler(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Plays the feedback type on the decor view of the delegate's activity window.
     */
    public void vibrate(int feedbackType) {
        ((e) delegate).a.getWindow().getDecorView().performHapticFeedback(feedbackType);
    }

    /**
     * Writes the flags to the delegate's f first, then calls its b.
     */
    public void setSystemUiMode(int flags) {
        ((e) delegate).f = flags;
        ((e) delegate).b();
    }

    public void setSystemUiOverlays(List overlays) {
        // Starts from HIDDEN_BARS and clears the bits of each listed overlay, so an empty list
        // leaves HIDDEN_BARS unchanged; every element must be an Integer.
        int flags = ChannelCall.HIDDEN_BARS;
        for (Object shown : overlays) flags &= ~(Integer) shown;
        setSystemUiMode(flags);
    }

    /** The primary clip's text, or null when there is no clip or it lacks the format. */
    public CharSequence getClipboardData(ClipboardFormat format) {
        Activity activity = ((e) delegate).a;
        ClipData clip = ((ClipboardManager) activity.getSystemService("clipboard")).getPrimaryClip();
        // A null format skips the MIME check, so any clip is read.
        if (clip == null || format != null && !clip.getDescription().hasMimeType(format.mimeType)) return null;
        // coerceToText gives text for non-text items too, such as a URI.
        return clip.getItemAt(0).coerceToText(activity);
    }

    /** The string resource named key, in the given locale when there is one; null when there is none. */
    public Object getStringResource(String key, String locale) {
        Context context = (Context) delegate;
        if (locale != null) {
            // A copied configuration with the locale set yields a separate context, leaving the
            // original context's resources untouched; for example, "de" resolves German strings
            // where present.
            Configuration config = new Configuration(context.getResources().getConfiguration());
            config.setLocale(Locale.forLanguageTag(locale));
            context = context.createConfigurationContext(config);
        }
        // getIdentifier returns 0 when the package has no string resource of that name.
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? null : context.getResources().getString(id);
    }

    public void activateCursor(String kind) {
        View view = (View) delegate;
        // Even indexes hold names and odd ones their type numbers; names are unique, so at most
        // one entry matches.
        String[] table = CURSORS.split(" ");
        // An unknown or null kind matches nothing and keeps the arrow type.
        int type = PointerIcon.TYPE_ARROW;
        for (int i = 0; i < table.length; i += 2) {
            if (table[i].equals(kind)) type = Integer.parseInt(table[i + 1]);
        }
        view.setPointerIcon(PointerIcon.getSystemIcon(view.getContext(), type));
    }

    public void dispose(int viewId) {
        ((i_2) delegate).g.remove(viewId);
    }
}
