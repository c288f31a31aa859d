package security;

import java.security.GeneralSecurityException;

public final class CryptoErrors {
    public static void raise(String message) throws GeneralSecurityException {
        throw new GeneralSecurityException(message);
    }
}
