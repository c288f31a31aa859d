/*
 * Each call to a builds a new JSONObject from mappings, with each product's list under the
 * product's key.
 */
package i4;

import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/** For each product, the entitlements it grants. */
public final class d_2 {
    private final Map<String, List<String>> mappings;

    public d_2(Map<String, List<String>> mappings) {
        this.mappings = mappings;
    }

    public JSONObject a() {
        return new JSONObject(mappings);
    }
}
