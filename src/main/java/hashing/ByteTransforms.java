/*
 * Formatter treats a negative byte as unsigned, so (byte) -1 gives ff.
 */
package hashing;

public final class ByteTransforms {
    /** A byte as two lowercase hex digits. */
    public static final e7.l_2 BYTE_TRANSFORM = b -> String.format("%02x", (Byte) b);
}
