/*
 * Both fields are final and stored as given, so a service keeps its binder and token for life.
 */
package signin;

import android.os.IBinder;

/** The sign-in service: its binder b and interface token c. */
public final class SignInService {
    public final IBinder b;
    public final String c;

    public SignInService(IBinder b, String c) {
        this.b = b;
        this.c = c;
    }
}
