/*
 * Block store access builds a request parcel, hands it with a kind number to
 * PlatformBridgeHandler.callService, and reads the TaskSource's result. retrieveData and
 * storeUserId run that on Dispatchers.IO, and fetchStoredValues bridges retrieveData to a
 * frame-based caller through Frames.call.
 */
package store

import app.platform.bridge.PlatformBridgeHandler
import app.platform.bridge.TaskSource
import app.userstore.UserStoreTask
import blockrequests.RetrieveBytesRequest
import blockrequests.StoreBytesRequest
import blockstore.BlockstoreClient
import blockstore.ClientSettings
import continuation.Frames
import continuation.Resumption
import identity.IdentityManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext
import parcels.SafeParcel
import prefs.StoredValue

/**
 * One name for two roles: the store's write actor (updates queue up, and one drain at a time hands
 * them to the consumer), and the block store helper that keeps the user id through client, with
 * target aliasing a recovered one.
 */
class StoreWorker private constructor(
    @JvmField val scope: CoroutineScope?,
    core: StoreCore?,
    private val client: BlockstoreClient?,
    @JvmField val target: Any?,
) {
    /**
     * The actor form leaves client and target null; the block store form below leaves scope and
     * core null, so consumer is null too.
     */
    constructor(scope: CoroutineScope, core: StoreCore) : this(scope, core, null, null)

    constructor(client: BlockstoreClient, identity: IdentityManager) : this(null, null, client, identity)

    @JvmField
    val queue = q7.c()

    @JvmField
    val pending = PlatformBridgeHandler(0)

    @JvmField
    val consumer = core?.let { UserStoreTask(it, 6) }

    init {
        // When the scope's job completes, the queue's close gets the cause, which is null on
        // normal completion; without a scope nothing is registered.
        scope?.coroutineContext?.job?.invokeOnCompletion { queue.close(it) }
    }

    /** One block store call of the kind; the service answers through the task. */
    private fun call(request: SafeParcel, kind: Int): Any? =
        TaskSource().also { PlatformBridgeHandler(ClientSettings(), request, kind).callService(client, it) }.result

    companion object {
        private const val USER_ID = "com.revenuecat.purchases.app_user_id"

        /** The stored values by key: the user id, when one is stored. */
        suspend fun retrieveData(worker: StoreWorker): Map<String, StoredValue> = withContext(Dispatchers.IO) {
            (worker.call(RetrieveBytesRequest(USER_ID), 12) as ByteArray?)?.let { mapOf(USER_ID to StoredValue(it)) } ?: emptyMap()
        }

        /** Stores the user id, unless the stored data already holds one. */
        suspend fun storeUserId(worker: StoreWorker, data: Map<*, *>, userId: String) {
            // Only key presence counts, even with a null value; the id is written as UTF-8 bytes,
            // Kotlin's default for toByteArray.
            if (USER_ID !in data) withContext(Dispatchers.IO) { worker.call(StoreBytesRequest(USER_ID, userId.toByteArray()), 18) }
        }

        fun fetchStoredValues(worker: StoreWorker, frame: Resumption): Any? = Frames.call(frame) { retrieveData(worker) }

        fun complete(worker: StoreWorker, onDone: () -> Any?) {
            onDone()
        }
    }
}
