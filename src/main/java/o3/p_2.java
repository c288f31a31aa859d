/*
 * Maps a product type string to a query object.
 */
package o3;

public final class p_2 {
    /** The billing query of a product type, or null for a type the store does not know. */
    public static d1.a_2 h(String productType) {
        // Only the exact strings "subs" and "inapp" pass. Any other text, another case of these
        // strings, or null gives null.
        return "subs".equals(productType) || "inapp".equals(productType) ? new d1.a_2(productType) : null;
    }
}
