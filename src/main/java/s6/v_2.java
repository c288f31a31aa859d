/*
 * The private constructor keeps a as the only instance; it prints as kotlin.Unit.
 */
package s6;

/** The Unit value; its own type, as UnitSerializer casts to it. */
public final class v_2 {
    public static final v_2 a = new v_2();

    private v_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
