/*
 * Holds a single final reference, d, set once by the constructor.
 */
package d4;

/** Collects diagnostics into the file that d looks after. */
public final class l_2 {
    public final y2.j0_2 d;

    public l_2(y2.j0_2 d) {
        this.d = d;
    }
}
