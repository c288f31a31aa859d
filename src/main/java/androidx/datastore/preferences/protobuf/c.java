package androidx.datastore.preferences.protobuf;

/** Shared static helpers of the log lines and the platform channel. */
public final class c {
    /** The log tag: the prefix in sb followed by the level's name. */
    public static String s(o3.w0_2 level, StringBuilder sb) {
        return sb.append(level.name()).toString();
    }

    /** Logs a debug line tagged by s. */
    public static void w(o3.w0_2 level, StringBuilder sb, o3.u0 logger, String message) {
        logger.q(s(level, sb), message);
    }
}
