/*
 * Packs many small suspend jobs into one function type: the integer variant picks which job invoke
 * runs, and the two captured values plus an optional generation supply its inputs. Conversion
 * variants build a map or list on a background dispatcher and hand it to a callback. Sync variants
 * change a SyncManager only while their generation is still current, and they always release that
 * generation. Worker variants drain a StoreWorker queue or save a user ID. The tag and the runtime
 * types of first and second must agree, or the casts in invoke throw ClassCastException.
 */
package app.userstore

import callbacks.ListCallback
import callbacks.MapCallback
import events.EventSink
import handlers.ResultHandler
import java.util.Date
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import logging.LogHandler
import migration.Migrations
import models.CatalogInfo
import models.InfoLoader
import store.DeliverTask
import store.InitApi
import store.RelayCollector
import store.Snapshot
import store.StoreCore
import store.StoreMessage
import store.StoreWorker
import sync.SyncEntry
import sync.SyncLookup
import sync.SyncManager
import sync.SyncValue

/**
 * Suspend task whose work is chosen by [variant]; [first] and [second] hold the captured values,
 * [generation] the captured sync generation.
 */
class UserStoreTask private constructor(
    @JvmField val variant: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val generation: Int,
) : suspend (Any?) -> Any? {

    /**
     * Fixes variant 11, so invoke calls r on job and then onDone, in that order.
     */
    constructor(job: o7.d0, onDone: () -> Any?) : this(11, job, onDone, 0)

    /**
     * Fixes variant 5, so snapshot.value is read when invoke runs, not here, and transform's
     * result is returned instead of Unit.
     */
    constructor(transform: suspend (Any?) -> Any?, snapshot: Snapshot) : this(5, transform, snapshot, 0)

    /**
     * Reorders the arguments so manager becomes first and value becomes second, which is where
     * variants 9 and 10 read them.
     */
    constructor(manager: SyncManager, generation: Int, value: Any?, variant: Int) :
        this(variant, manager, value, generation)

    constructor(first: Any?, second: Any?, variant: Int) : this(variant, first, second, 0)

    /**
     * Leaves first null, so it only suits branches that never read first.
     */
    constructor(second: Any?, variant: Int) : this(variant, null, second, 0)

    /**
     * Fixes variant 1, which converts source and passes the map to callback.
     */
    constructor(callback: (Map<*, *>) -> Any?, source: CatalogInfo) : this(1, callback, source, 0)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(arg: Any?): Any? {
        return when (variant) {
            0 -> {
                // Each of variants 0 to 3 passes its own number to ConvertTask and suspends until
                // the background work ends; the callback then runs back in the caller's context.
                val map = withContext(BackgroundDispatcher.dispatcher.value, ConvertTask(second, null, 0)) as Map<*, *>
                (first as (Map<*, *>) -> Any?).invoke(map)
                Unit
            }
            1 -> {
                val map = withContext(BackgroundDispatcher.dispatcher.value, ConvertTask(second, null, 1)) as Map<*, *>
                (first as (Map<*, *>) -> Any?).invoke(map)
                Unit
            }
            2 -> {
                val map = withContext(BackgroundDispatcher.dispatcher.value, ConvertTask(second, null, 2)) as Map<*, *>
                (first as MapCallback).onResult(map)
                Unit
            }
            3 -> {
                val list = withContext(BackgroundDispatcher.dispatcher.value, ConvertTask(second, null, 3)) as List<*>
                (first as ListCallback).onResult(list)
                Unit
            }
            4 -> {
                // The migrations run against the call argument, not against anything captured.
                Migrations.run(second as List<*>, arg as InitApi)
                Unit
            }
            5 -> {
                (first as suspend (Any?) -> Any?).invoke((second as Snapshot).value)
            }
            6 -> {
                StoreCore.handleMessage(second as StoreCore, arg as StoreMessage)
                Unit
            }
            7 -> {
                val worker = second as StoreWorker
                // A drain with nothing pending is rejected before any message is read, because
                // decrementAndGet from 0 would give -1 and the loop would never stop.
                if ((worker.pending.target as AtomicInteger).get() <= 0) {
                    error("Check failed.")
                }
                // Consume queued messages until none are pending.
                do {
                    (worker.scope as CoroutineScope).coroutineContext.ensureActive()
                    // Each pass checks for cancellation first, so a cancelled scope ends the drain
                    // with CancellationException. With pending at 3, three messages are consumed
                    // and the loop stops at 0; increments made meanwhile keep it running.
                    val consumer = worker.consumer as UserStoreTask
                    val message = worker.queue.x()
                    consumer.invoke(message)
                } while ((worker.pending.target as AtomicInteger).decrementAndGet() != 0)
                Unit
            }
            8 -> {
                (first as SyncLookup).fetch(second as String)
            }
            9 -> {
                val manager = first as SyncManager
                try {
                    val value = second as SyncValue?
                    synchronized(manager.lock) {
                        // The value is applied only if no newer generation has started. For
                        // example, a task captured at generation 4 drops its value once the
                        // current generation is 5.
                        if (manager.currentGeneration.get() == generation) {
                            SyncManager.applyResult(manager, null, value, null, null)
                        }
                    }
                } finally {
                    // Release runs on every path, including a dropped result, a failed cast or an
                    // exception from applyResult.
                    manager.release(generation)
                }
                Unit
            }
            10 -> {
                val manager = first as SyncManager
                try {
                    val date = second as Date?
                    synchronized(manager.lock) {
                        if (manager.currentGeneration.get() == generation) {
                            // Marks a successful refresh: now as the update time, no error, and
                            // updated set.
                            manager.lastUpdated = Date()
                            manager.lastError = null
                            manager.updated = true
                            if (date != null) {
                                val entry = manager.cache.current()
                                if (entry != null) {
                                    val cache = manager.cache
                                    // The copy keeps every field of the current entry except the
                                    // last, which becomes date's epoch milliseconds.
                                    val refreshed = SyncEntry(
                                        entry.primaryId,
                                        entry.secondaryId,
                                        entry.items,
                                        entry.extras,
                                        entry.attributes,
                                        date.time,
                                    )
                                    // Locks are taken in the order manager.lock, then cache.lock.
                                    // The copy replaces the cached entry and marks it dirty only
                                    // when accepts approves it.
                                    synchronized(cache.lock) {
                                        if (cache.accepts(refreshed)) {
                                            cache.entry = refreshed
                                            cache.dirty = true
                                        }
                                    }
                                }
                            }
                        }
                    }
                } finally {
                    manager.release(generation)
                }
                Unit
            }
            11 -> {
                (first as o7.d0).r()
                (second as () -> Any?).invoke()
                Unit
            }
            12 -> {
                // load runs in the caller's context; only the delivery of its result switches to
                // Dispatchers.Main.
                val loaded = (first as InfoLoader).load()
                withContext(Dispatchers.Main, DeliverTask(second as ResultHandler, loaded, null, 6))
                Unit
            }
            13 -> {
                (second as s7.b_2).a(arg as ProducerScope<Any?>)
                Unit
            }
            14 -> {
                (second as s7.d_2).d.collect(arg as FlowCollector<Any?>)
                Unit
            }
            15 -> {
                (second as FlowCollector<Any?>).emit(arg)
                Unit
            }
            16 -> {
                (first as Flow<Any?>).collect(RelayCollector(2, second as EventSink))
                Unit
            }
            else -> {
                // Every variant outside 0 to 16 lands here; the stored map must be read before the
                // user ID can be written into it.
                val worker = first as StoreWorker
                val map: Map<*, *>
                try {
                    map = StoreWorker.retrieveData(worker) as Map<*, *>
                } catch (e: Exception) {
                    LogHandler.current.error(
                        "Failed to retrieve Block store data. Will not store userId. Error: " + e.message,
                        e,
                    )
                    // If retrieval fails, nothing is stored; the error is logged and the task ends
                    // normally.
                    return Unit
                }
                try {
                    StoreWorker.storeUserId(worker, map, second as String)
                } catch (e: Exception) {
                    // A failed write is also logged and swallowed, so neither store step throws
                    // out of invoke.
                    LogHandler.current.error("Failed to store user Id in Block store: " + e.message, e)
                }
                Unit
            }
        }
    }
}
