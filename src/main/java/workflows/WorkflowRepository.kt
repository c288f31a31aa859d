/*
 * Keeps workflow bodies by name in a concurrent map. resolveWorkflowBody answers from the map when
 * it can; otherwise it enters a frame and calls loadWorkflow, which asks the suspending source and
 * stores any non-null result before returning it.
 */
package workflows

import continuation.Frames
import continuation.Resumption
import java.util.concurrent.ConcurrentHashMap

/** Workflows by name, loaded from the source and kept. */
class WorkflowRepository(private val source: suspend (String) -> Any?) {
    /**
     * Holds only non-null bodies, so a name whose source gave null is asked for again on every
     * resolve.
     */
    private val loaded = ConcurrentHashMap<String, Any>()

    /** Loads the workflow of the name from the source; null when it has none. */
    fun loadWorkflow(name: String, frame: Resumption): Any? = Frames.call(frame) { source(name)?.also { loaded[name] = it } }

    /** The kept workflow of the name, loaded when it is not kept yet. */
    suspend fun resolveWorkflowBody(name: String): Any? = loaded[name] ?: Frames.enter { loadWorkflow(name, it) }
}
