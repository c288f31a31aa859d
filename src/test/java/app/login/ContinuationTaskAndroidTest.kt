/*
 * Robolectric tests that run ContinuationTask, built with different argument lists, inside
 * runBlocking through Frames. They cover building a secure storage from an API key, recovering and
 * aliasing a Block store user id, collecting window layouts until the collector stops, and sharing
 * text through a chooser while reporting failures.
 */
package app.login

import android.app.Activity
import android.content.Intent
import continuation.Frames
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import android.os.Binder
import app.purchases.LogRecorder
import app.userstore.UserStoreTask
import blockstore.BlockstoreBinder
import blockstore.BlockstoreClient
import identity.IdentityManager
import o3.m2_2
import o3.n2_2
import operators.FlowOperator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pairs.ShareContext
import securestorage.SecureStorage
import sharestate.ShareState
import sharing.ShareHandler
import windowbackend.WindowBackend
import windowing.ActivityLauncher
import windowing.LayoutFlow
import kotlin.coroutines.CoroutineContext

@RunWith(RobolectricTestRunner::class)
class ContinuationTaskAndroidTest {
    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val log = LogRecorder()

    @Test
    fun apiKeyGivesASecureStorageAndABlankOneNone() = runBlocking {
        lateinit var run: ContinuationTask
        // create(null, it) yields the task whose invokeSuspend runs the body; keeping it in run
        // lets the test read firstArg afterwards.
        val storage = Frames.enter { (ContinuationTask("appl_key", app, null, 4).create(null, it) as ContinuationTask).also { run = it }.invokeSuspend(Unit) }
        assertTrue(storage is SecureStorage)
        assertEquals("\u0000".repeat(8), String(run.firstArg as CharArray))
        // A blank key gives null and logs the single error line checked next.
        assertNull(Frames.runBlock(ContinuationTask(" ", app, null, 4), this))
        assertEquals(listOf("E Cannot derive an IAM storage password from a blank API key. IAM login will be unavailable."), log.lines)
    }

    @Test
    fun blockStoreUserIdIsAliasedWhenItDiffers() = runBlocking {
        val identity = IdentityManager()
        val blocks = BlockstoreClient(BlockstoreBinder())
        // helper reads the Block store through blocks and aliases through identity; done counts
        // every completion callback.
        val helper = Analytics(blocks, identity)
        var done = 0
        suspend fun recover(userId: String?, on: Analytics = helper) =
            Frames.runBlock(ContinuationTask(on, userId, { done++ }, null), this)
        recover("current")
        // Once UserStoreTask has run with stored, recovering with stored adds no alias, while
        // recovering with current aliases stored exactly once, as the alias list shows.
        UserStoreTask(helper, "stored", 17).invoke(null)
        recover("stored")
        recover("current")
        assertEquals(listOf("stored"), identity.aliases)
        // With identity failing, the alias attempt logs the PurchasesError line; a helper over a
        // plain Binder cannot read the Block store and logs the second line. Both still call the
        // callback, so done reaches 5, one per recover.
        identity.failure = m2_2(n2_2.NetworkError, "offline")
        recover("current")
        recover("current", Analytics(BlockstoreClient(Binder()), identity))
        assertEquals(5, done)
        assertTrue(log.lines[0].startsWith("E Failed to alias Block store user ID: PurchasesError(code=NetworkError, underlyingErrorMessage=offline). Underlying error: offline."))
        assertTrue(log.lines[1].startsWith("E Failed to retrieve Block store data. Will not recover userId."))
    }

    @Test
    fun layoutsReachTheCollectorUntilItStops() = runBlocking {
        val backend = WindowBackend()
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // Collection runs on Default so runBlocking's thread stays free to report, and take(2)
        // ends it after two layouts.
        val layouts = async(Dispatchers.Default) { LayoutFlow(ActivityLauncher(backend), activity).take(2).toList() }
        // Retries every 5 ms while report returns 0, i.e. before the collector is listening; after
        // take(2) finishes, report returns 0 again, which shows the listener was removed.
        while (backend.report(activity, "first") == 0) delay(5)
        backend.report(activity, "second")
        assertEquals(listOf("first", "second"), layouts.await())
        assertEquals(0, backend.report(activity, "third"))
    }

    @Test
    fun shareStartsAChooserOrReportsItsFailure() = runBlocking {
        val dispatched = AtomicInteger()
        // Counts dispatches so the test can show that ShareHandler moved work onto the given
        // dispatcher.
        val dispatcher = object : CoroutineDispatcher() {
            override fun dispatch(context: CoroutineContext, block: Runnable) {
                dispatched.incrementAndGet()
                Dispatchers.Default.dispatch(context, block)
            }
        }
        val reports = ArrayList<String>()
        val state = ShareState("result")
        // reports collects the codes passed to the callback, and state is set as the operator's
        // payload so its finished flag and pending value can be checked.
        val share = ShareContext({ code, _, _ -> reports += code }, FlowOperator(null, null, 0, false).apply { payload = state })
        // The text hi starts a chooser wrapping a text/plain send intent with that text, with no
        // report and state not finished.
        Frames.runBlock(ContinuationTask(ShareHandler(app, dispatcher), share, mapOf("text" to "hi"), null, 13), this)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("text/plain" to "hi", sent.type to sent.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(dispatched.get() > 0 && reports.isEmpty() && !state.finished.get())
        // An empty map fails: Share failed is reported once, state is finished with no pending
        // value, and no activity starts.
        Frames.runBlock(ContinuationTask(ShareHandler(app, dispatcher), share, emptyMap<String, Any>(), null, 13), this)
        assertEquals(listOf("Share failed"), reports)
        assertTrue(state.finished.get() && state.pending == null && shadowOf(app).nextStartedActivity == null)
    }
}
