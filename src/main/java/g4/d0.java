/*
 * Holds one final String, h, set by the constructor.
 */
package g4;

/** A message whose payload h is JSON text. */
public final class d0 {
    public final String h;

    public d0(String h) {
        this.h = h;
    }
}
