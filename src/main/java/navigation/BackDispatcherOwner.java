/*
 * Lets callers reach the back dispatcher without knowing the activity's class.
 */
package navigation;

/** An activity with a back dispatcher. */
public interface BackDispatcherOwner {
    BackDispatcher getBackDispatcher();
}
