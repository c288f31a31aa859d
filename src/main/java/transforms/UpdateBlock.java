/*
 * invoke passes both arguments straight to action and returns its result unchanged, adding no work
 * before or after; the constructor keeps action and kind.
 */
package transforms;

import functions.Transform;

/** Kind 0: runs the action on the same value and continuation. */
public final class UpdateBlock implements Transform {
    private final Transform action;
    private final int kind;

    public UpdateBlock(Transform action, Object completion, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        return action.invoke(value, continuation);
    }
}
