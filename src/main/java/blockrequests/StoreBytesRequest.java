/*
 * Parcels a store request as the key followed by the bytes, so whoever reads it must take them in
 * that order.
 */
package blockrequests;

import android.os.Parcel;

import parcels.SafeParcel;

public final class StoreBytesRequest extends SafeParcel {
    private final String key;
    private final byte[] bytes;

    public StoreBytesRequest(String key, byte[] bytes) {
        this.key = key;
        this.bytes = bytes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeByteArray(bytes);
    }
}
