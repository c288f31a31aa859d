/*
 * Wraps a JsonElement; toString yields the element's own JSON text.
 */
package c8;

import kotlinx.serialization.json.JsonElement;

/** A JSON element. */
public class l_2 {
    public final JsonElement v;

    public l_2(JsonElement v) {
        this.v = v;
    }

    @Override
    public String toString() {
        return v.toString();
    }
}
