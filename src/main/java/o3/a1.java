/*
 * Reads nullable strings from JSON.
 */
package o3;

import org.json.JSONException;
import org.json.JSONObject;

public final class a1 {
    /** The text under name, null where it is JSON null; a missing name throws. */
    public static String s(String name, JSONObject json) throws JSONException {
        // has is checked first because isNull is also true for a missing name. {"n":null} gives
        // null, while {} reaches getString and throws.
        return json.has(name) && json.isNull(name) ? null : json.getString(name);
    }
}
