/*
 * Static helpers build log tags and turn type names from the platform channel into Android haptic
 * constants and sound ids. Both mappings rely on the position the lookup returns. Each name list
 * must therefore stay in the same order as the values it selects, as the four haptic names and
 * four constants do.
 */
package androidx.datastore.preferences.protobuf;

import android.view.HapticFeedbackConstants;

import common.ChannelCall;

/** Shared static helpers of the log lines and the platform channel. */
public final class c {
    /** The log tag: the prefix in sb followed by the level's name. */
    public static String s(o3.w0_2 level, StringBuilder sb) {
        // Appends to the caller's builder, so it changes sb; calling twice on one builder adds the
        // level name twice.
        return sb.append(level.name()).toString();
    }

    /** Logs a debug line tagged by s. */
    public static void w(o3.w0_2 level, StringBuilder sb, o3.u0 logger, String message) {
        logger.q(s(level, sb), message);
    }

    /** The haptic feedback constant of a feedback type; no type is the standard one. */
    public static int b(String type) throws NoSuchFieldException {
        if (type == null) return HapticFeedbackConstants.VIRTUAL_KEY;
        return new int[]{HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.CONTEXT_CLICK,
                HapticFeedbackConstants.CLOCK_TICK}[ChannelCall.lookup("HapticFeedbackType", type, "lightImpact", "mediumImpact", "heavyImpact", "selectionClick")];
    }

    /** The id of a system sound: 1 click, 2 alert. */
    public static int c(String type) throws NoSuchFieldException {
        return ChannelCall.lookup("SystemSoundType", type, "click", "alert") + 1;
    }
}
