/*
 * One shared plain Object, meaningful only when compared by identity.
 */
package flowinternal;

/** Stands for null inside a state flow. */
public final class NullMarker {
    public static final Object INSTANCE = new Object();
}
