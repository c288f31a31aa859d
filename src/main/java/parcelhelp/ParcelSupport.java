package parcelhelp;

public final class ParcelSupport {
    /** The header magic of a safe parcel. */
    public static final int MARKER = 0x4f45;
}
