/*
 * Keeps one file's value behind a cache of versioned states. A read goes through readState under
 * the reading mutex, which migrates the file's data before publishing it. An update arrives as an
 * UpdateMessage that handleMessage applies, writing a changed value through commit and publishing
 * the new Data. When the scope's job completes, it calls the BillingCallbacks handler registered
 * at construction.
 */
package app.login

import androidx.lifecycle.m0_2
import app.platform.bridge.PlatformBridgeHandler
import app.purchases.BillingCallbacks
import app.userstore.UserStoreTask
import concurrency.ConcurrencyKit
import continuation.Frames
import continuations.ResumeFrame
import coroutines.Resumable
import datastore.Data
import datastore.Final
import datastore.ReadFailure
import datastore.State
import datastore.Store
import flow.DataFlow
import flow.Emitter
import functions.Transform
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import store.FileConnection
import store.InitApi
import store.StoreWorker

/**
 * The data store of one file: h caches its state, j opens the file, actor applies the updates one
 * at a time on scope, and the store itself is the flow of its data. The migrations run on the
 * first data read from the file, before any state is handed out.
 */
class DataStoreCore(file: File, @JvmField val scope: CoroutineScope, private val migrations: List<*> = emptyList<Any?>()) :
    c0.g0_2(PlatformBridgeHandler(7), s6.k_2 { FileConnection.open(file, m0_2(1, file)) }), Store, DataFlow, InitApi {

    val cache: PlatformBridgeHandler get() = h

    @JvmField
    val actor = StoreWorker(scope, this)

    /** The number of collectors of the data flow. */
    @JvmField
    val collectors = AtomicInteger()

    init {
        // invokeOnCompletion fires once the scope's job finishes, fails or is cancelled; the cast
        // gives BillingCallbacks the handler type it expects.
        @Suppress("UNCHECKED_CAST")
        scope.coroutineContext.job.invokeOnCompletion(BillingCallbacks(2, this) as (Throwable?) -> Unit)
    }

    /** Held while the file is read and migrated, so the migrations run once. */
    private val reading = Mutex()

    /**
     * The cached state; one that is neither data nor final is read again from the file and
     * migrated. The migrations commit to the read data, not through the actor, since this also
     * runs inside the actor.
     */
    suspend fun readState(): State = reading.withLock {
        val current = cache.currentState
        // Data and Final come back unchanged; only an uninitialized state or a read failure leads
        // to reading the file.
        if (current is Data || current is Final) return current
        cache.publish(
            try {
                // Starts at version 0 and is not written back. Each migration that changes the
                // value goes through commit, so two changing migrations leave version 2, and one
                // that returns an equal value adds nothing.
                var data = Data((j.value as FileConnection).read(), 0)
                UserStoreTask(migrations, 4).invoke(object : InitApi {
                    // data is replaced after every transform, so each migration sees the value the
                    // one before it left.
                    override suspend fun updateData(transform: suspend (Any?) -> Any?): Any? =
                        transform(data.value).also { data = commit(data, it) }
                })
                data
            } catch (e: Exception) {
                ReadFailure(e, current.version)
            },
        )
        return cache.currentState
    }

    /** Writes a changed value to the file and gives it one version up; an unchanged value keeps data. */
    fun commit(data: Data, value: Any?): Data {
        // Equality decides: a transform returning an equal value writes nothing, and version 3
        // stays 3.
        if (value == data.value) return data
        (j.value as FileConnection).write(value)
        // The new Data exists only after the write returned; a throwing write leaves the version
        // where it was.
        return Data(value, data.version + 1)
    }

    override fun executeAsync(action: Transform, frame: Resumable): Any? =
        ConcurrencyKit.withScope(ContinuationTask(this, action, null), frame)

    @Suppress("UNCHECKED_CAST")
    override suspend fun updateData(transform: suspend (Any?) -> Any?): Any? =
        Frames.enter { ConcurrencyKit.withScope(ContinuationTask(this, transform as Function2<Any?, Any?, Any?>, null), it) }

    override fun getDelegate(): DataFlow = this

    override fun emitEvent(collector: Emitter, frame: ResumeFrame): Any? = ContinuationTask(this, null).invoke(collector, frame)

    companion object {
        /**
         * The actor's work on one message: the transform runs on the current data in the caller's
         * context; a changed value is written and published one version up. The ack gets the value
         * or the failure.
         */
        @Suppress("UNCHECKED_CAST")
        suspend fun handleMessage(core: DataStoreCore, message: UpdateMessage) {
            try {
                // A read failure the caller has not seen yet fails it; one it has seen is read again.
                val state = core.cache.currentState.let { if (it is ReadFailure && it !== message.lastState) it else core.readState() }
                val data = state as? Data ?: throw (state as? ReadFailure)?.error ?: (state as Final).error
                val value = withContext(message.callerContext, UserStoreTask(message.transform as suspend (Any?) -> Any?, data))
                // Reached only when the transform returned; a throw from it or from the write
                // skips this publish and fails the ack instead.
                core.cache.publish(core.commit(data, value))
                // The ack gets the transform's value even when commit kept the old data because
                // the value was equal.
                message.ack.complete(value)
            } catch (e: Throwable) {
                // Catching Throwable means cancellation and errors also reach the caller through
                // the ack.
                message.ack.completeExceptionally(e)
            }
        }
    }
}
