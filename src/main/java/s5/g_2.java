/*
 * Parses one diagnostics line into a JSONObject.
 */
package s5;

import org.json.JSONException;
import org.json.JSONObject;

public final class g_2 {
    /** Reads a line of the diagnostics file as the JSON entry it holds. */
    public static final e7.l_2 b = line -> {
        try {
            return new JSONObject((String) line);
        } catch (JSONException e) {
            // JSONException is checked, so it is rethrown wrapped in the unchecked
            // IllegalArgumentException, with the original kept as its cause.
            throw new IllegalArgumentException(e);
        }
    };
}
