/*
 * Runs several library jobs one after another inside runBlocking, keeping all files under a new
 * temporary directory. It first installs a logger that prints to standard output. It then updates
 * and reads a data store, applies a remote config fetch and loads checkpoint rules, and finally
 * runs a billing callback and the ETag cache.
 */
package example

import app.login.ContinuationTask
import app.login.DataStoreCore
import app.network.BlobServer
import app.network.FetchResponse
import app.platform.bridge.PlatformBridgeHandler
import app.purchases.BillingCallbacks
import app.remoteconfig.BlobStore
import app.remoteconfig.FetchRemoteConfigCoroutine
import app.remoteconfig.PurchasesContext
import checkpoints.CheckpointLoader
import continuation.Frames
import java.nio.file.Files
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/** Runs a few of the library's jobs on values it makes, and prints what they give. No Android runtime is needed. */
fun main() = runBlocking {
    val dir = Files.createTempDirectory("example").toFile()
    // Every method of this object prints its tag and message; g prints a fixed prefix with the
    // message and leaves out the throwable.
    z3.g0_2.a = object : o3.u0 {
        override fun m(tag: String, message: String) = println("$tag $message")
        override fun q(tag: String, message: String) = println("$tag $message")
        override fun k(tag: String, message: String) = println("$tag $message")
        override fun f(tag: String, message: String) = println("$tag $message")
        override fun g(message: String, throwable: Throwable?) = println("[Purchases] - ERROR $message")
    }
    z3.n_2.a = o3.w0_2.DEBUG

    // The data store: two updates through its actor, then the first value of its data flow.
    val store = DataStoreCore(dir.resolve("counter"), CoroutineScope(Dispatchers.IO + Job()))
    // The string is built left to right, so the first update finishes before the second starts.
    // The first transform treats null as 0; the second casts straight to Int, so it relies on a
    // stored value.
    println("update: " + store.updateData { (it as Int? ?: 0) + 1 } + ", " + store.updateData { (it as Int) + 10 })
    // first stops collecting after the first value.
    println("data: " + store.getDelegate().first())
    // The store's scope has its own Job, which is not a child of runBlocking, so it has to be
    // cancelled by hand.
    store.scope.cancel()

    // Remote config: a fetch is applied, then two checkpoint rule sets load concurrently from their blobs.
    val blobs = BlobServer(mapOf("b1" to """{"rules":["show_paywall"]}""".encodeToByteArray()))
    val config = BlobStore(dir.resolve("config.json"), blobs)
    // The broken entry carries a value instead of a blob_id.
    val body = """{"topics":{"checkpoint_rules":{"onboarding":{"blob_id":"b1"},"broken":{"value":"?"}}}}"""
    FetchRemoteConfigCoroutine(config, FetchResponse(body.encodeToByteArray(), false), config.startFetch(), PurchasesContext(), Date())()
    // runBlock takes the frame path or the suspend-function path depending on whether the task is
    // a SuspendBlock. The linked set keeps onboarding before broken.
    println("rules: " + Frames.runBlock(ContinuationTask(linkedSetOf("onboarding", "broken"), CheckpointLoader(config), null, 3, false), this))

    // A billing callback logs the country code at debug level; the ETag cache stores a payload under the etag's hash.
    BillingCallbacks(9, o3.s3_2()).f("DE")
    println("etag payload crc: " + PlatformBridgeHandler(16, dir).cacheEtagPayload("W/\"1\"", """{"ok":true}"""))
}
