/*
 * Only identity counts: k_2 compares against this single instance with ==.
 */
package s6;

/** Marks a lazy value that is not computed yet. */
public final class r_2 {
    public static final Object a = new Object();
}
