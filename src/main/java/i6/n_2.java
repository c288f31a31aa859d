/*
 * Providers are kept by key in registration order, and registering a key again replaces its
 * provider. a hands out restored state once: it removes the key, so a second call gives null. With
 * no restored bundle, a always gives null. save asks every provider, in order, for its bundle.
 */
package i6;

import android.os.Bundle;
import java.util.LinkedHashMap;
import java.util.Map;

/** A saved-state registry: the providers of state to save by key, and the state restored for each key, handed out once. */
public final class n_2 {
    private final Map<String, n0.d_2> providers = new LinkedHashMap<>();
    private final Bundle restored;

    public n_2(Bundle restored) {
        this.restored = restored;
    }

    public void d(String key, n0.d_2 provider) {
        providers.put(key, provider);
    }

    public Bundle a(String key) {
        if (restored == null) {
            return null;
        }
        Bundle state = restored.getBundle(key);
        restored.remove(key);
        return state;
    }

    /** The state of every provider, by key. */
    public Bundle save() {
        Bundle out = new Bundle();
        providers.forEach((key, provider) -> out.putBundle(key, provider.a()));
        return out;
    }
}
