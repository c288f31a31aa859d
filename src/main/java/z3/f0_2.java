/*
 * Maps each d0 constant's ordinal to a case number for a switch, filled once in a static block
 * when the class loads.
 */
package z3;

/** The branch of each log intent in a switch over it: 1 debug, 2 error, 3 warn, 4 info. */
public final class f0_2 {
    /**
     * Sized by d0.values() so every ordinal has a slot; a constant left out of the static block
     * keeps the default 0.
     */
    public static final int[] $SwitchMap$z3$d0 = new int[d0.values().length];

    static {
        $SwitchMap$z3$d0[d0.DEBUG.ordinal()] = 1;
        $SwitchMap$z3$d0[d0.RC_ERROR.ordinal()] = 2;
        $SwitchMap$z3$d0[d0.WARNING.ordinal()] = 3;
        $SwitchMap$z3$d0[d0.INFO.ordinal()] = 4;
    }
}
