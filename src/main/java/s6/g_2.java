/*
 * Pairs compare and hash by both components through Objects.equals and Objects.hash, so nulls are
 * allowed and equal pairs hash alike.
 */
package s6;

import java.util.Objects;

/** A pair of two values, read through its fields. */
public class g_2 {
    public final Object a;
    public final Object b;

    public g_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof g_2 && Objects.equals(a, ((g_2) o).a) && Objects.equals(b, ((g_2) o).b);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b);
    }

    @Override
    public String toString() {
        // For a = 1 and b = null this gives (1, null).
        return "(" + a + ", " + b + ")";
    }
}
