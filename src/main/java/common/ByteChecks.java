/*
 * Data shorter than prefix gives false before any bytes are compared; otherwise only data's first
 * prefix.length bytes count.
 */
package common;

import java.util.Arrays;

public final class ByteChecks {
    public static boolean startsWith(byte[] prefix, byte[] data) {
        return data.length >= prefix.length && Arrays.equals(prefix, 0, prefix.length, data, 0, prefix.length);
    }
}
