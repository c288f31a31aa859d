/*
 * In any scope, invoking it returns handler.success applied to the value given at construction.
 */
package store

import handlers.ResultHandler
import kotlinx.coroutines.CoroutineScope

/** Kind 6: hands the value to the result handler. */
class DeliverTask(private val handler: ResultHandler, private val value: Any?, completion: Any?, kind: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = handler.success(value)
}
