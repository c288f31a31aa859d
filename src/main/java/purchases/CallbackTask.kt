/*
 * A zero-argument function that, each time it is invoked, unregisters the stored listener from
 * launcher.backend.
 */
package purchases

import windowing.ActivityLauncher
import windowing.WindowListener

/** Kind 11: unregisters the window listener from the launcher's backend. */
class CallbackTask(private val launcher: ActivityLauncher, kind: Int, private val listener: WindowListener) : () -> Unit {
    override fun invoke() = launcher.backend.unregister(listener)
}
