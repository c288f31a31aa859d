/*
 * invoke yields true for every state that is not a datastore.Final, null included.
 */
package steps

/** Kind 2: the data flow goes on while the state is not final. */
class StepLambda(kind: Int, completion: Any?) : suspend (Any?) -> Any? {
    override suspend fun invoke(state: Any?): Any? = state !is datastore.Final
}
