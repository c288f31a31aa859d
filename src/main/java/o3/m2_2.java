/*
 * Holds a code and a message that may be null.
 */
package o3;

/** A purchases error: its code and the message of what caused it. */
public final class m2_2 {
    public final n2_2 code;
    public final String underlyingErrorMessage;

    public m2_2(n2_2 code, String underlyingErrorMessage) {
        this.code = code;
        this.underlyingErrorMessage = underlyingErrorMessage;
    }

    @Override
    public String toString() {
        // With NetworkError and "timeout", this gives PurchasesError(code=NetworkError,
        // underlyingErrorMessage=timeout).
        return "PurchasesError(code=" + code + ", underlyingErrorMessage=" + underlyingErrorMessage + ")";
    }
}
