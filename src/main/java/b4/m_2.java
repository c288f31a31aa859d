/*
 * Both keys come from the constructor's prefix: prefix "user" gives "user.entitlementMappings" and
 * "user.entitlementMappingsUpdated".
 */
package b4;

import android.content.SharedPreferences;

/** A cache in the preferences a; l and m are the keys of the entitlement mappings and of their update time. */
public final class m_2 {
    public final SharedPreferences a;
    public final s6.k_2 l;
    public final s6.k_2 m;

    public m_2(SharedPreferences a, String prefix) {
        this.a = a;
        l = new s6.k_2(() -> prefix + ".entitlementMappings");
        m = new s6.k_2(() -> prefix + ".entitlementMappingsUpdated");
    }
}
