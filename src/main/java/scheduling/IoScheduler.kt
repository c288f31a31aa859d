package scheduling

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object IoScheduler {
    val instance: CoroutineDispatcher get() = Dispatchers.IO
}
