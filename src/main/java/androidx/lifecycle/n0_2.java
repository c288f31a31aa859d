/*
 * Saves and restores the state of every saved-state handle held by a lazily built o0_2. b() merges
 * the state restored from the registry into c once. a() writes c and each handle's state into a
 * new Bundle, then clears the flag so a later b() reads the registry again.
 */
package androidx.lifecycle;

import android.os.Bundle;

import java.util.Iterator;
import java.util.Map;

public final class n0_2 implements n0.d_2 {

    public final s6.k_2 d;
    public final i6.n_2 a;
    public boolean b;
    public Bundle c;

    public n0_2(i6.n_2 activityRegistry, x0_2 component) {
        activityRegistry.getClass();
        this.a = activityRegistry;
        // The o0_2 is built lazily through m0_2 case 0 from the component.
        this.d = new s6.k_2(new m0_2(0, component));
    }

    @Override
    public final Bundle a() {
        Bundle bundle = new Bundle();
        Bundle arguments = this.c;
        if (arguments != null) {
            bundle.putAll(arguments);
        }

        o0_2 savedHandles = (o0_2) this.d.getValue();
        Iterator handleNames = savedHandles.d.entrySet().iterator();
        while (handleNames.hasNext()) {
            Map.Entry kvpair = (Map.Entry) handleNames.next();
            String key = (String) kvpair.getKey();
            Bundle state = ((i0_2) kvpair.getValue()).e.a();
            // Handles whose state equals Bundle.EMPTY are left out, so only non-empty state is
            // saved under the handle's key.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(state, Bundle.EMPTY)) {
                bundle.putBundle(key, state);
            }
        }
        this.b = false;
        return bundle;
    }

    // Merges the state restored from the registry into c once, until a() saves again.
    public final void b() {
        if (!this.b) {
            Bundle consumeRestoredStateForKey = this.a.a("androidx.lifecycle.internal.SavedStateHandlesProvider");
            Bundle merged = new Bundle();
            Bundle arguments = this.c;
            if (arguments != null) {
                merged.putAll(arguments);
            }
            if (consumeRestoredStateForKey != null) {
                merged.putAll(consumeRestoredStateForKey);
            }
            this.c = merged;
            this.b = true;
            // Forces the lazy o0_2 to be created right after the restored state is in c.
            this.d.getValue();
        }
    }
}
