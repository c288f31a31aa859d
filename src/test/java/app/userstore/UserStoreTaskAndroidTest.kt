/*
 * Runs UserStoreTask under Robolectric in two roles: storing a user id through a Block store
 * client, where the first stored id wins and failures are logged, and delivering a loaded result
 * to a ResultHandler on the main thread.
 */
package app.userstore

import android.os.Binder
import android.os.Looper
import android.os.Parcel
import app.purchases.LogRecorder
import blockstore.BlockstoreBinder
import blockstore.BlockstoreClient
import identity.IdentityManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import store.StoreWorker
import handlers.ResultHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import models.InfoLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserStoreTaskAndroidTest {
    @get:Rule
    val log = LogRecorder()

    @Test
    fun userIdIsStoredOnceAndFailuresAreLogged() = runBlocking {
        val blocks = BlockstoreBinder()
        val worker = StoreWorker(BlockstoreClient(blocks), IdentityManager())
        UserStoreTask(worker, "first", 17).invoke(null)
        UserStoreTask(worker, "second", 17).invoke(null)
        // The second task leaves the first id in place, so exactly one entry holds first.
        val stored = StoreWorker.retrieveData(worker).values.single().bytes!!
        assertEquals("first", String(stored))
        val readOnly = object : Binder() {
            // Answers only transaction 12, from a fresh empty binder each time, and refuses every
            // other code, so the store step fails.
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int) = code == 12 && BlockstoreBinder().transact(code, data, reply, flags)
        }
        UserStoreTask(StoreWorker(BlockstoreClient(readOnly), IdentityManager()), "x", 17).invoke(null)
        // A plain Binder handles nothing, so even reading existing data fails and no store is
        // tried.
        UserStoreTask(StoreWorker(BlockstoreClient(Binder()), IdentityManager()), "x", 17).invoke(null)
        assertEquals(2, log.lines.size)
        assertTrue(log.lines[0].startsWith("E Failed to store user Id in Block store: "))
        assertTrue(log.lines[1].startsWith("E Failed to retrieve Block store data. Will not store userId. Error: "))
    }

    @Test
    fun loadedInfoIsDeliveredOnTheMainThread() {
        val delivered = ArrayList<Any?>()
        val handler = object : ResultHandler {
            override fun success(result: Any?) {
                delivered.add(result to (Looper.myLooper() == Looper.getMainLooper()))
            }
            override fun error(code: String, message: String?, details: Any?) = Unit
            override fun notImplemented() = Unit
        }
        val loader = object : InfoLoader {
            override suspend fun load() = "info"
        }
        val job = CoroutineScope(Dispatchers.Default).launch { UserStoreTask(loader, handler, 12).invoke(null) }
        // Robolectric's main looper runs posted work only when idled, so the test keeps draining
        // it until the job finishes.
        while (!job.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        // true shows success ran on the main looper even though the task started on
        // Dispatchers.Default.
        assertEquals(listOf("info" to true), delivered)
    }
}
