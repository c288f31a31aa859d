/*
 * Declares only abstract operations; each subclass supplies building, capacity and count.
 */
package app.purchases;

/** A builder of a primitive array: a() builds it, b(n) makes room for n values, d() counts them. */
public abstract class s0_2 {
    public abstract Object a();

    public abstract void b(int capacity);

    public abstract int d();
}
