/*
 * Parcels only the account, through writeString, which accepts a null account as well.
 */
package support;

import android.os.Parcel;

import parcels.SafeParcel;

/** The account a sign-in request is for. */
public final class ParcelRequest extends SafeParcel {
    private final String account;

    public ParcelRequest(String account) {
        this.account = account;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account);
    }
}
