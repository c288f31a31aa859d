// Stand-in for the device's window-layout backend: keeps the registered listeners in memory.
package windowbackend

import android.app.Activity
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.function.Consumer

class WindowBackend {
    private val listeners = ConcurrentHashMap<Consumer<Any?>, Pair<Activity, Executor>>()

    fun register(activity: Activity, executor: Executor, listener: Consumer<Any?>) {
        listeners[listener] = activity to executor
    }

    fun unregister(listener: Consumer<Any?>) {
        listeners.remove(listener)
    }

    /** Reports a layout of the activity to its listeners, on their executors; how many there were. */
    fun report(activity: Activity, layout: Any?): Int =
        listeners.filterValues { it.first === activity }.onEach { (listener, at) -> at.second.execute { listener.accept(layout) } }.size
}
