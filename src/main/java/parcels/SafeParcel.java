/*
 * describeContents returns 0, declaring no file descriptors among the parcel's contents.
 */
package parcels;

import android.os.Parcelable;

/** A request written into a binder call's parcel. */
public abstract class SafeParcel implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
