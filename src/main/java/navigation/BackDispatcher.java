/*
 * onBackPressed takes no arguments and returns nothing.
 */
package navigation;

/** Runs the activity's registered back callbacks. */
public interface BackDispatcher {
    void onBackPressed();
}
