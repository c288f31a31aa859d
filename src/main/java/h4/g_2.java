/*
 * One abstract method, f, takes a raw java.util.Map.
 */
package h4;

/** Hears a map. */
public interface g_2 {
    void f(java.util.Map map);
}
