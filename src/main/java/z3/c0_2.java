/*
 * Exposes o3.p0_2's a_5 under this class as a static constant, read once when c0_2 is initialized.
 */
package z3;

public final class c0_2 {
    public static final c8.b_2 a_5 = o3.p0_2.a_5;
}
