/*
 * getValue is synchronized, so two threads cannot run the initializer at the same time;
 * isInitialized reads the volatile b without taking the lock.
 */
package s6;

/** A synchronized lazy value; b holds r_2.a until the initializer has run. */
public final class k_2 implements kotlin.Lazy<Object> {
    private e7.a_2 a;
    public volatile Object b = r_2.a;

    public k_2(e7.a_2 initializer) {
        a = initializer;
    }

    @Override
    public synchronized Object getValue() {
        if (b == r_2.a) {
            b = a.b();
            // Dropping the initializer releases what it holds; the check above keeps it from being
            // called afterwards.
            a = null;
        }
        return b;
    }

    @Override
    public boolean isInitialized() {
        return b != r_2.a;
    }
}
