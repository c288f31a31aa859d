/*
 * Holds one final reference, c_3, set by the constructor.
 */
package h;

/** Keeps the entitlement mappings in the cache c_3. */
public final class f0_2 {
    public final b4.m_2 c_3;

    public f0_2(b4.m_2 c_3) {
        this.c_3 = c_3;
    }
}
