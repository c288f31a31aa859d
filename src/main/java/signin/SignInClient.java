/*
 * q pairs the stored binder with the sign-in service's interface token.
 */
package signin;

import android.os.IBinder;

/** A client of the sign-in service bound at binder. */
public final class SignInClient {
    private final IBinder binder;

    public SignInClient(IBinder binder) {
        this.binder = binder;
    }

    public Object q() {
        // Each call builds a new SignInService; nothing is cached.
        return new SignInService(binder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
    }
}
