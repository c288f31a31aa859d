/*
 * A fun interface, so a lambda of three arguments can serve as the client.
 */
package functions

import continuation.Resumption

/** Runs the workflow of a name; resolver gives the body of a workflow by name. */
fun interface WorkflowClient {
    fun invoke(name: String, resolver: suspend (String) -> Any?, frame: Resumption): Any?
}
