/*
 * An instance pairs an optional method with a value whose type depends on how the instance is
 * used: reply casts the value to ReplyCallback, and onMethodCall casts it to
 * PlatformBridgeHandler. The static parsers turn the framework's enum strings, written as
 * Type.name, into Android values. All of them go through lookup, so any unknown string ends in
 * NoSuchFieldException rather than a default.
 */
package common;

import app.platform.bridge.PlatformBridgeHandler;

import java.util.ArrayList;
import java.util.HashMap;

import messaging.DefaultCodec;
import messaging.MethodCallHandler;
import messaging.ReplyCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import systemchannels.MethodResult;
import systemchannels.OverlayStyle;

/**
 * A method call (method and arguments in value); a holder of a channel's handler or channel in
 * value; the reply to a message, over the ReplyCallback in value; or the "flutter/keyboard"
 * handler of the PlatformBridgeHandler in value.
 */
public final class ChannelCall implements MethodCallHandler {
    /** The flags that hide both system bars over a stable full-screen layout. */
    public static final int HIDDEN_BARS = 0x706;

    /**
     * The method name that onMethodCall compares; it is null when the one-argument constructor is
     * used.
     */
    public final Object method;
    public final Object value;

    public ChannelCall(Object value) {
        this(null, value);
    }

    public ChannelCall(Object method, Object value) {
        this.method = method;
        this.value = value;
    }

    /**
     * value must be a ReplyCallback here, or the cast throws ClassCastException; the message is
     * encoded with DefaultCodec before it is handed on.
     */
    public void reply(Object message) {
        ((ReplyCallback) value).reply(DefaultCodec.INSTANCE.encodeMessage(message));
    }

    /** Answers "getKeyboardState" with the pressed keys the owner's target keeps, none if it keeps none. */
    @Override
    public void onMethodCall(ChannelCall call, MethodResult result) {
        // The literal comes first, so a null method simply fails the test and gets notImplemented.
        if (!"getKeyboardState".equals(call.method)) {
            result.notImplemented();
            return;
        }
        // value must be a PlatformBridgeHandler; a null target is answered with an empty HashMap,
        // never with null.
        Object pressed = ((PlatformBridgeHandler) value).target;
        result.success(pressed != null ? pressed : new HashMap());
    }

    /** The index of type + "." + a name equal to value; any other value throws. */
    public static int lookup(String type, String value, String... names) throws NoSuchFieldException {
        // Names are tried in order and the first match wins. Example: lookup("Brightness",
        // "Brightness.dark", "light", "dark") builds Brightness.light, then Brightness.dark, and
        // returns 1; a bare "dark" matches nothing and throws.
        for (int i = 0; i < names.length; i++) {
            if ((type + "." + names[i]).equals(value)) return i;
        }
        throw new NoSuchFieldException("No such " + type + ": " + value);
    }

    /** The system UI visibility flags of a mode; immersive modes add IMMERSIVE or IMMERSIVE_STICKY. */
    public static int parseUiMode(ChannelCall call, String mode) throws NoSuchFieldException {
        // The lookup index picks the array entry, so the array must stay in the same order as the
        // names. Example: "SystemUiMode.immersive" gives index 1, which selects HIDDEN_BARS |
        // 0x800.
        return new int[]{HIDDEN_BARS, HIDDEN_BARS | 0x800, HIDDEN_BARS | 0x1000, 0x700}[lookup("SystemUiMode", mode, "leanBack", "immersive", "immersiveSticky", "edgeToEdge")];
    }

    public static OverlayStyle parseOverlayStyle(ChannelCall call, JSONObject style) throws JSONException, NoSuchFieldException {
        // Each of the four keys may be JSON null or missing; isNull is true for both, and the
        // matching OverlayStyle field becomes null.
        return new OverlayStyle(color(style, "statusBarColor"), darkIcons(style, "statusBarIconBrightness"),
                color(style, "systemNavigationBarColor"), darkIcons(style, "systemNavigationBarIconBrightness"));
    }

    private static Integer color(JSONObject style, String key) throws JSONException {
        return style.isNull(key) ? null : style.getInt(key);
    }

    private static Boolean darkIcons(JSONObject style, String key) throws JSONException, NoSuchFieldException {
        // This is true only for "Brightness.dark" (index 1); "Brightness.light" gives false, and
        // any other string throws.
        return style.isNull(key) ? null : lookup("Brightness", style.getString(key), "light", "dark") == 1;
    }

    /** The flags each overlay clears from HIDDEN_BARS: FULLSCREEN for the top one, both navigation flags for the bottom one. */
    public static ArrayList parseOverlays(ChannelCall call, JSONArray overlays) throws JSONException, NoSuchFieldException {
        // The list gets one entry per overlay string, in order and with repeats kept, so listing
        // "SystemUiOverlay.top" twice adds 0x4 twice.
        ArrayList flags = new ArrayList();
        for (int i = 0; i < overlays.length(); i++) {
            flags.add(new int[]{0x4, 0x202}[lookup("SystemUiOverlay", overlays.getString(i), "top", "bottom")]);
        }
        return flags;
    }

    /**
     * The requested orientation of a set of device orientations. Sets with a USER_* or FULL_USER
     * orientation get it; other sets take the first orientation listed.
     */
    public static int parseOrientation(ChannelCall call, JSONArray orientations) throws JSONException, NoSuchFieldException {
        // requested is a bit set with bit i for orientation index i; first keeps the index of the
        // earliest entry listed.
        int requested = 0;
        int first = -1;
        for (int i = 0; i < orientations.length(); i++) {
            int index = lookup("DeviceOrientation", orientations.getString(i), "portraitUp", "landscapeLeft", "portraitDown", "landscapeRight");
            requested |= 1 << index;
            if (first < 0) first = index;
        }
        // Only these exact sets get a user orientation. Example: portraitUp and portraitDown set
        // bits 0 and 2, giving 5 and USER_PORTRAIT. landscapeLeft alone gives 2, which no case
        // matches, so first, which is 1, picks LANDSCAPE.
        switch (requested) {
            // An empty array leaves first at -1, so this case has to return before the array
            // lookup below.
            case 0:
                return -1; // UNSPECIFIED
            case 5:
                return 12; // USER_PORTRAIT
            case 10:
                return 11; // USER_LANDSCAPE
            case 11:
                return 2; // USER
            case 15:
                return 13; // FULL_USER
        }
        // PORTRAIT, LANDSCAPE, REVERSE_PORTRAIT, REVERSE_LANDSCAPE
        return new int[]{1, 0, 9, 8}[first];
    }
}
