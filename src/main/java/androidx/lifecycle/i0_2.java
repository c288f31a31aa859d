/*
 * e copies values on every call, so later puts into values leave an earlier result unchanged.
 */
package androidx.lifecycle;

import android.os.Bundle;

/** A saved-state handle: its values, and e, which saves them (Bundle.EMPTY when there are none). */
public final class i0_2 {
    public final Bundle values = new Bundle();
    public final n0.d_2 e = () -> values.isEmpty() ? Bundle.EMPTY : new Bundle(values);
}
