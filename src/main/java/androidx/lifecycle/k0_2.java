/*
 * Creates a fresh o0_2 for every request, ignoring class and extras.
 */
package androidx.lifecycle;

public final class k0_2 implements u0 {
    @Override  
    public final r0_2 b(Class cls, i0.c extras) {
        return new o0_2();
    }
}
