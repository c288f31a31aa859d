package blockstore;

public final class ParcelCodes {
    public static final int MARKER = parcelhelp.ParcelSupport.MARKER;
}
