/*
 * Only stores the class loader used to find window extensions.
 */
package r0;

/** Finds the device's window extensions through the class loader a. */
public final class a_2 {
    public final ClassLoader a;

    public a_2(ClassLoader a) {
        this.a = a;
    }
}
