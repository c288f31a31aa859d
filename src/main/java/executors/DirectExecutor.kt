/*
 * There is no queue or thread: execute returns only after the task finishes, and the task's
 * exceptions reach the caller.
 */
package executors

import java.util.concurrent.Executor

/** Runs each task at once on the calling thread. */
class DirectExecutor : Executor {
    override fun execute(command: Runnable) = command.run()
}
