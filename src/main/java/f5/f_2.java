/*
 * Holds one Context, a, set by the constructor.
 */
package f5;

import android.content.Context;

/** The paywall fonts of the app whose context is a. */
public final class f_2 {
    public final Context a;

    public f_2(Context a) {
        this.a = a;
    }
}
