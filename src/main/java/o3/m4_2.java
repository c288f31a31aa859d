/*
 * One shared instance stands for a success with no value.
 */
package o3;

/** What a callback hears when a call succeeded with nothing to return. */
public final class m4_2 {
    public static final m4_2 a = new m4_2();
}
