package parcelhelp;

public final class ParcelSupport {
    /** The header marker of a written parcelable. */
    public static final int MARKER = 0x4f45;
}
