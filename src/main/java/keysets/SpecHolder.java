/*
 * Fills a new array of spec.size bytes from SecureRandom; a size of zero gives an empty key.
 */
package keysets;

import common.SizeSpec;

import java.security.SecureRandom;

public final class SpecHolder {
    /** A fresh random key of the spec's size. */
    public static Object from(SizeSpec spec) {
        byte[] key = new byte[spec.size];
        new SecureRandom().nextBytes(key);
        return key;
    }
}
