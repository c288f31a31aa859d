/*
 * Only stores the bridge it is built with; a never changes after construction.
 */
package io.flutter.view;

/** The accessibility channel's handler, over the accessibility bridge a. */
public final class c {
    public final i_2 a;

    public c(i_2 a) {
        this.a = a;
    }
}
