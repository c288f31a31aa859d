/*
 * Wraps one Json instance for decoding from text or a JsonObject and for encoding to an l_2. Only
 * SerializationException is caught; other exceptions pass through unchanged.
 */
package c8;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonObject;

/** A Json format; its serialization failures are thrown as x7.e. */
public final class b_2 {
    private final Json json;

    public b_2(Json json) {
        this.json = json;
    }

    public Object b(String text, DeserializationStrategy strategy) {
        try {
            return json.decodeFromString(strategy, text);
        } catch (SerializationException e) {
            throw failure(e);
        }
    }

    public Object a(DeserializationStrategy strategy, JsonObject element) {
        try {
            return json.decodeFromJsonElement(strategy, element);
        } catch (SerializationException e) {
            throw failure(e);
        }
    }

    public l_2 c(SerializationStrategy strategy, Object value) {
        try {
            return new l_2(json.encodeToJsonElement(strategy, value));
        } catch (SerializationException e) {
            throw failure(e);
        }
    }

    private static x7.e failure(SerializationException e) {
        // An x7.e is rethrown as the same object; any other serialization failure is wrapped with
        // its message and kept as the cause.
        return e instanceof x7.e ? (x7.e) e : new x7.e(e.getMessage(), e);
    }
}
