/*
 * Rebuilds a JSON tree so that every object's keys come out in sorted order. a unwraps the element
 * from v, sorted recurses through objects and arrays, and a wraps the result again.
 */
package j4;

import java.util.ArrayList;
import java.util.TreeMap;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

/** Canonical JSON: object keys sorted at every depth, so equal content gives equal text. */
public final class d_2 {
    public static c8.l_2 a(c8.l_2 element) {
        return new c8.l_2(sorted(element.v));
    }

    private static JsonElement sorted(JsonElement element) {
        if (element instanceof JsonObject object) {
            // TreeMap orders keys by String comparison. For example, {"b":1,"a":{"d":2,"c":3}}
            // becomes {"a":{"c":3,"d":2},"b":1}.
            TreeMap<String, JsonElement> entries = new TreeMap<>();
            object.forEach((key, value) -> entries.put(key, sorted(value)));
            return new JsonObject(entries);
        }
        if (element instanceof JsonArray array) {
            ArrayList<JsonElement> items = new ArrayList<>();
            // Array order carries meaning, so items keep their positions and only their contents
            // are sorted.
            array.forEach(item -> items.add(sorted(item)));
            return new JsonArray(items);
        }
        // Primitives and JSON null have no keys, so they are returned unchanged.
        return element;
    }
}
