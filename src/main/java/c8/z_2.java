package c8;

import kotlinx.serialization.json.JsonObject;

/** A JSON object. */
public final class z_2 extends l_2 {
    public z_2(JsonObject v) {
        super(v);
    }
}
