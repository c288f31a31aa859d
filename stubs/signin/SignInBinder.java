// Stands in for the platform sign-in service: takes the one-way request and keeps the account it names.
package signin;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class SignInBinder extends Binder {
    /** The account of each request taken, null for a request without one. */
    public final List<String> accounts = new ArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) return super.onTransact(code, data, reply, flags);
        data.enforceInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
        // Only the account is kept and nobody is signed in, unlike the platform sign-in service.
        accounts.add(data.readInt() == 0 ? null : data.readString());
        return true;
    }
}
