/*
 * The constructor is private, so of is the only way to build one, and each call makes a new
 * instance.
 */
package common;

/** The parameters of a key: its size in bytes. */
public final class SizeSpec {
    public final int size;

    private SizeSpec(int size) {
        this.size = size;
    }

    public static SizeSpec of(int size) {
        return new SizeSpec(size);
    }
}
