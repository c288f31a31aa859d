/*
 * Collects doubles in a growable array whose used length is size, and a() returns an exact-length
 * copy. No method here changes size.
 */
package app.purchases;

import java.util.Arrays;

public final class DoubleListBuilder extends s0_2 {
    public double[] buffer;
    public int size;

    @Override // b8.s0_2
    public final Object a() {
        return Arrays.copyOf(this.buffer, this.size);
    }

    @Override // b8.s0_2
    public final void b(int i) {
        double[] current = this.buffer;
        // Grows only when the array is too small, to the larger of i and twice its length: a
        // length of 4 asked for 5 gives 8, and asked for 20 gives 20.
        if (current.length < i) {
            int doubled = current.length * 2;
            if (i < doubled) {
                i = doubled;
            }
            this.buffer = Arrays.copyOf(current, i);
        }
    }

    @Override // b8.s0_2
    public final int d() {
        return this.size;
    }
}
