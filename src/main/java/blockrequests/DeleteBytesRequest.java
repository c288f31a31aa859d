/*
 * Parcels a delete request as its key alone, written as one string.
 */
package blockrequests;

import android.os.Parcel;

import parcels.SafeParcel;

public final class DeleteBytesRequest extends SafeParcel {
    private final String key;

    public DeleteBytesRequest(String key) {
        this.key = key;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
    }
}
