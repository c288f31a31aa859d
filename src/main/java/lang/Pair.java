/*
 * A named pair that only passes both values to the constructor of s6.g_2.
 */
package lang;

public final class Pair extends s6.g_2 {
    public Pair(Object first, Object second) {
        super(first, second);
    }
}
