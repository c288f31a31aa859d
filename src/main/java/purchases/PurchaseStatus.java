/*
 * A purchase is either initiated or completed; this enum has no other state.
 */
package purchases;

public enum PurchaseStatus {
    PURCHASE_INITIATED, PURCHASE_COMPLETED
}
