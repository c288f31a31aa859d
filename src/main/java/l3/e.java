/*
 * Holds two untyped slots whose meaning is chosen by the caller.
 */
package l3;

import java.util.Map;

/**
 * Two slots whose use depends on the caller: an app's cache subdirectory (b the Application, c_3 its
 * name), or a channel to the UI (b the function that w hands each message to).
 */
public final class e {
    public final Object b;
    public final Object c_3;

    public e(Object b, Object c_3) {
        this.b = b;
        this.c_3 = c_3;
    }

    /**
     * The cast assumes the channel use. With an Application in b, it throws ClassCastException.
     */
    public void w(Map message) {
        ((e7.l_2) b).f(message);
    }
}
