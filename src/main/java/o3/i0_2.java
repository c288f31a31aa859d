/*
 * Stores entitlements as a raw map together with one verification state.
 */
package o3;

import java.util.Map;

/** A customer's entitlements by name, and how they were verified. */
public final class i0_2 {
    public final Map all;
    public final o5 verification;

    public i0_2(Map all, o5 verification) {
        this.all = all;
        this.verification = verification;
    }
}
