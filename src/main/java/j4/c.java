/*
 * Republishes a byte transform from the hashing package as the constant c.
 */
package j4;

public final class c {
    public static final e7.l_2 c = hashing.ByteTransforms.BYTE_TRANSFORM;
}
