package app.login

import kotlinx.coroutines.CompletableDeferred
import kotlin.coroutines.CoroutineContext

/** An update for the actor: the transform, the ack for its value, the state the caller saw, the caller's context. */
class UpdateMessage(
    @JvmField val transform: Function2<Any?, Any?, Any?>,
    @JvmField val ack: CompletableDeferred<Any?>,
    @JvmField val lastState: StoreState,
    @JvmField val callerContext: CoroutineContext,
)
