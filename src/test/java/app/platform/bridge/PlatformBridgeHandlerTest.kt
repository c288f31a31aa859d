/*
 * Robolectric tests of PlatformBridgeHandler, aliased PBH and built with a number and a target for
 * each kind of bridge. They cover Flutter method channels for platform, localization, cursor,
 * keyboard, platform views and accessibility, along with Block store and sign-in calls, messenger
 * and logging, an etag file cache, signature checks, a state cache, stores, pending purchases,
 * printing and bitmaps. Two helpers send a batch of calls and flatten every reply into one string,
 * so each assertion checks a whole conversation at once.
 */
package app.platform.bridge

import android.app.*
import android.content.Intent
import android.os.Looper
import android.view.*
import android.view.accessibility.*
import android.widget.FrameLayout
import blockrequests.*
import blockstore.*
import common.ChannelCall
import continuation.Frames
import datastore.*
import engine.*
import events.EventChannel
import functions.Transform
import io.flutter.plugin.platform.*
import java.io.*
import java.security.*
import java.util.concurrent.*
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.runBlocking
import messaging.*
import navigation.*
import org.json.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import purchases.*
import purchases.PurchaseStatus.*
import signin.*
import support.*
import systemchannels.*

typealias PBH = PlatformBridgeHandler

/**
 * The shared codec both helpers use to encode calls and decode replies.
 */
private val codec = DefaultCodec.INSTANCE

/** Replies as "ok <value>", "error <code>" or "notImplemented". */
fun PBH.replies(vararg calls: Pair<String, Any?>) = calls.joinToString("|") { (m, a) ->
    val got = mutableListOf<String>()
    onMethodCall(ChannelCall(m, a), object : MethodResult {
        override fun success(result: Any?) { got += "ok $result" }
        override fun error(code: String, message: String?, details: Any?) { got += "error $code" }
        override fun notImplemented() { got += "notImplemented" }
    })
    got.joinToString()
}

fun Messenger.replies(channel: String, vararg calls: Pair<String, Any?>) = calls.joinToString("|") { (m, a) ->
    var reply = ""
    sendBinaryMessage(channel, codec.encodeMethodCall(m, a)) {
        // A null reply means notImplemented; otherwise the envelope's first byte is 0 for success
        // and anything else for error, and get() moves past that byte so decodeMessage reads only
        // the payload.
        reply = if (it == null) "notImplemented" else (if (it.get().toInt() == 0) "ok " else "error ") + codec.decodeMessage(it)
    }
    // Returns the reply captured synchronously; a reply that arrives later is not seen and leaves
    // the string empty.
    reply
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class PlatformBridgeHandlerTest {
    /**
     * An activity whose back dispatcher counts each back press in backs.
     */
    class Host : Activity(), BackDispatcherOwner {
        var backs = 0
        override fun getBackDispatcher() = BackDispatcher { backs++ }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shared by both platform-view tests; platformViews2 expects the touched view to receive x 20
     * and y 40 under the xhdpi qualifier.
     */
    private val touch = listOf(1, 0, 0, 0, 1, listOf(listOf(0, 1)), listOf(List(7) { 0.0 } + listOf(10.0, 20.0)),
        0, 0, 1.0, 1.0, 0, 0, 0, 0, 0)

    @Test
    fun platformChannel() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val engine = MessengerDelegate()
        val sent = mutableListOf<Any?>()
        // Records what the plugin sends back to the framework on flutter/platform.
        engine.attachHandler("flutter/platform") { m, _ -> sent += codec.decodeMethodCall(m).value }
        val plugin = e(activity, ChannelSupport(engine, "flutter/platform", codec, 21))
        // Back-handling changes also go into sent, which is why its first item is true.
        plugin.c = embedding.BackHandlingDelegate { sent += it }
        val decor = activity.window.decorView
        // Expected: setData succeeds, getData returns the text, the next twelve calls succeed, the
        // rtf getData and the unknown mode x fail, and Clipboard.clear is not implemented.
        assertEquals("ok null|ok {\"text\":\"hi\"}" + "|ok null".repeat(12) + "|error error".repeat(2) + "|notImplemented",
            PBH(26, ChannelCall(ChannelHandler(plugin))).replies("Clipboard.setData" to JSONObject("{text: 'hi'}"),
                "Clipboard.getData" to "text/plain", "SystemNavigator.setFrameworkHandlesBack" to true, "SystemNavigator.pop" to null,
                "SystemChrome.setEnabledSystemUIOverlays" to JSONArray("['SystemUiOverlay.top']"),
                "SystemChrome.setSystemUIOverlayStyle" to JSONObject("{statusBarIconBrightness: 'Brightness.dark'}"),
                "SystemChrome.setEnabledSystemUIMode" to "SystemUiMode.immersive", "SystemChrome.restoreSystemUIOverlays" to null,
                "SystemChrome.setPreferredOrientations" to JSONArray("['DeviceOrientation.portraitUp', 'DeviceOrientation.portraitDown']"),
                "SystemChrome.setApplicationSwitcherDescription" to JSONObject("{primaryColor: 2201331, label: 'L'}"),
                "HapticFeedback.vibrate" to "HapticFeedbackType.heavyImpact", "SystemSound.play" to "SystemSoundType.click",
                "Share.invoke" to "hi", "SystemChrome.setSystemUIChangeListener" to null, "Clipboard.getData" to "rtf",
                "SystemChrome.setEnabledSystemUIMode" to "x", "Clipboard.clear" to null))
        // pop reaches the host's back dispatcher once; the test also expects the decor's system UI
        // flags, a requested orientation of 12, and CONTEXT_CLICK as the last haptic feedback
        // performed.
        assertEquals(listOf(1, 0x2F06, 12, HapticFeedbackConstants.CONTEXT_CLICK), listOf(activity.backs, decor.systemUiVisibility,
            activity.requestedOrientation, shadowOf(decor).lastHapticFeedbackPerformed()))
        // Share.invoke started a chooser whose inner intent carries the text hi.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("hi", share.getStringExtra(Intent.EXTRA_TEXT))
        // After setSystemUIChangeListener, a visibility change sends a notice; once the main
        // looper is idle, sent's second item is [true].
        decor.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_FULLSCREEN)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, listOf(true)), sent.take(2))
    }

    @Test
    fun localizationCursorAndKeyboard() {
        // Localization reads android:string/ok as OK, a missing key gives null, and an unknown
        // method is not implemented.
        assertEquals("ok OK|ok null|notImplemented", PBH(23, ChannelCall(ChannelHandler(app))).replies("Localization.getStringResource" to
            JSONObject("{key: 'android:string/ok'}"), "Localization.getStringResource" to JSONObject("{key: 'no', locale: 'fr'}"), "L.x" to null))
        val engine = EngineExecutor()
        val view = View(app)
        // Assigning target hooks the view's cursor handling up to the engine, and the click cursor
        // becomes TYPE_HAND on the view.
        PBH(engine, 0).target = ChannelHandler(view)
        assertEquals("ok true", engine.replies("flutter/mousecursor", "activateSystemCursor" to mapOf("kind" to "click")))
        assertEquals(PointerIcon.TYPE_HAND, view.pointerIcon.type)
        PBH(engine as Messenger).target = mapOf(1L to 97L)
        // getKeyboardState answers with the map that was set as target.
        assertEquals("ok {1=97}", engine.replies("flutter/keyboard", "getKeyboardState" to null))
    }

    @Test
    fun platformViews() {
        val log = mutableListOf<String>()
        // The proxy logs every method name except isDirectMode and answers per method, so the log
        // shows which handler calls each channel call makes.
        val handler = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlatformViewsHandler::class.java)) { _, m, a ->
            if (m.name != "isDirectMode") log += m.name
            when (m.name) {
                "isDirectMode" -> log.size > 1 // from the third create on
                "createTextureView" -> 7L
                "resize" -> (a[1] as callbacks.ResizeCallback).run(1.0, 2.0)
                "dispose" -> throw IllegalStateException()
                else -> null
            }
        } as PlatformViewsHandler
        val create = mapOf("id" to 1, "viewType" to "v", "width" to 1.0, "height" to 2.0, "direction" to 0)
        // Expected: the first create returns texture id 7, the hybrid and direct creates return
        // null, resize reports 1.0 by 2.0 from its callback, five more calls succeed, the
        // exception from dispose becomes an error, and m is not implemented.
        assertEquals("ok 7|ok null|ok null|ok {width=1.0, height=2.0}" + "|ok null".repeat(5) + "|error error|notImplemented",
            PBH(27, ChannelHandler(handler)).replies("create" to create, "create" to create + ("hybrid" to true), "create" to create,
                "resize" to mapOf("id" to 1, "width" to 3.0, "height" to 4.0), "offset" to mapOf("id" to 1, "top" to 1.0, "left" to 2.0),
                "touch" to touch, "clearFocus" to 1, "synchronizeToNativeViewHierarchy" to false,
                "setDirection" to mapOf("id" to 1, "direction" to 1), "dispose" to mapOf("id" to 1), "m" to null))
        // The third create took the direct path because two names were already logged when
        // isDirectMode was asked.
        assertEquals("createTextureView, createHybridView, createDirectView, resize, offset, " +
            "onTouch, clearFocus, synchronizeToNativeViewHierarchy, setDirection, dispose", log.joinToString())
    }

    @Test
    fun platformViews2() {
        val engine = EngineExecutor()
        val touches = mutableListOf<MotionEvent>()
        val registry = ViewRegistry()
        // The factory tags each view with its id and first params byte and copies every touch
        // event it receives.
        registry.a["v"] = ViewFactory { context, id, params ->
            View(context).apply { tag = "$id:${params.get()}"; setOnTouchListener { _, event -> touches.add(MotionEvent.obtain(event)) } }
        }
        val views = i_2(registry, app, io.flutter.embedding.engine.FlutterJNI().apply { surfaceControlEnabled = true })
        PBH(engine, 29).target = ChannelHandler(views)
        val channel = "flutter/platform_views_2"
        // isSurfaceControlEnabled answers true because the FlutterJNI had surfaceControlEnabled
        // set.
        assertEquals("ok true|ok null", engine.replies(channel, "isSurfaceControlEnabled" to null,
            "create" to mapOf("id" to 1, "viewType" to "v", "direction" to 1, "params" to byteArrayOf(5))))
        val view = views.g[1]
        // views.g maps ids to created views; direction 1 gave RTL, and the params byte 5 shows up
        // in the tag.
        assertEquals("1:5" to View.LAYOUT_DIRECTION_RTL, view.tag to view.rawLayoutDirection)
        // Five calls succeed, including a touch for the disposed id; creating the unknown type w
        // and creating with a string id both fail, and resize is not implemented here.
        assertEquals("ok null|".repeat(5) + "error error|".repeat(2) + "notImplemented", engine.replies(channel, "touch" to touch,
            "setDirection" to mapOf("id" to 1, "direction" to 0), "clearFocus" to 1, "dispose" to mapOf("id" to 1), "touch" to touch,
            "create" to mapOf("id" to 2, "viewType" to "w", "direction" to 0), "create" to mapOf("id" to "2", "viewType" to "v"), "resize" to null))
        // Only the first touch reached the view; setDirection 0 made it LTR, and dispose removed
        // it from g.
        assertEquals(listOf(20f, 40f, View.LAYOUT_DIRECTION_LTR, null), listOf(touches.single().x, touches[0].y, view.rawLayoutDirection, views.g[1]))
    }

    @Test
    fun accessibilityMessages() {
        val events = mutableListOf<Int>()
        // The root records the type of every accessibility event its children ask to send.
        val root = object : FrameLayout(app) {
            override fun requestSendAccessibilityEvent(child: View, event: AccessibilityEvent) = events.add(event.eventType)
        }
        val channel = ChannelSupport(MessengerDelegate(), "flutter/accessibility", codec, 21)
        val replies = mutableListOf<Any?>()
        // Each message is sent for node 3 through PBH kind 0, and its decoded reply is added to
        // replies.
        fun send(type: String, data: Any? = null) = PBH(0, channel).handleAccessibilityMessage(
            hashMapOf("type" to type, "nodeId" to 3, "data" to data), ChannelCall(ReplyCallback { replies += codec.decodeMessage(it) }))
        // With no secondary set, this tap sends no event; afterwards focus, longPress and tap each
        // send one, while ? sends none.
        send("tap")
        channel.secondary = io.flutter.view.c(io.flutter.view.i_2(View(app).also { root.addView(it) }))
        listOf("focus", "longPress", "tap", "?").forEach { send(it) }
        shadowOf(app.getSystemService(AccessibilityManager::class.java)).setEnabled(true)
        // With accessibility enabled, tooltip sends no event and announce sends TYPE_ANNOUNCEMENT.
        listOf("tooltip", "announce").forEach { send(it, hashMapOf("message" to "hi")) }
        assertEquals(listOf(8, 2, 1, AccessibilityEvent.TYPE_ANNOUNCEMENT), events)
        // All seven messages are answered with null.
        assertEquals(List(7) { null }, replies)
    }

    @Test
    fun blockStoreAndSignIn() {
        val store = BlockstoreClient(BlockstoreBinder())
        val signIn = SignInBinder()
        // Each call builds PBH from a kind and a request and reads the result from a new
        // TaskSource; kind 8 uses the sign-in client, all others the Block store.
        fun run(kind: Int, request: Any?) =
            TaskSource().also { PBH(kind, request).callService(if (kind == 8) SignInClient(signIn) else store, it) }.result
        // Storing three bytes answers 3 and retrieval returns them; the first delete gives true
        // and the second false, and retrieval after deleting gives null. Both sign-in calls give
        // null, and signIn.accounts ends as [a, null].
        assertEquals("[3, [1, 2, 3], true, false, null, null, null, [a, null]]", listOf(run(18, StoreBytesRequest("k", byteArrayOf(1, 2, 3))),
            (run(0, RetrieveBytesRequest("k")) as ByteArray).toList(), run(17, DeleteBytesRequest("k")), run(17, DeleteBytesRequest("k")),
            run(0, RetrieveBytesRequest("k")), run(8, ParcelRequest("a")), run(8, null), signIn.accounts).toString())
    }

    @Test
    fun messengerLoggingAndRecords() {
        val messenger = PBH(0, MessengerDelegate())
        messenger.attachHandler("echo") { m, r -> r.reply(m) }
        val message = java.nio.ByteBuffer.allocate(1)
        var reply: Any? = null
        messenger.sendBinaryMessage("echo", message) { reply = it }
        // Echo replies with the same buffer instance it received.
        assertSame(message, reply)
        val thread = CompletableFuture<Thread>()
        messenger.setMessageHandler("queued", { _, _ -> thread.complete(Thread.currentThread()) }, messenger.buildChannel(TaskQueueOptions()))
        messenger.sendBinaryMessage("queued", null, null)
        // A handler set with a channel built from TaskQueueOptions runs on a thread other than the
        // caller's.
        assertNotEquals(Thread.currentThread(), thread.get(5, TimeUnit.SECONDS))

        val lines = mutableListOf<Map<*, *>>()
        val log = PBH(0, logsink.LogSink { lines += it })
        log.logError("failed", Exception("x"))
        log.k("tag", "info")
        // The sink receives maps with level and message; errors have ". Throwable: " and the
        // throwable appended.
        assertEquals("[{logLevel=ERROR, message=failed. Throwable: java.lang.Exception: x}, {logLevel=INFO, message=info}]", "$lines")

        val records = PBH(0, EventChannel(MutableSharedFlow<Any?>(extraBufferCapacity = 8), null, 0, false))
        val got = mutableListOf<Any?>()
        records.registerListener { got += it }
        val entry = object : sdk.LogEntry {}
        records.postLogRecord(entry)
        // A posted record reaches each registered listener, paired with an empty list.
        assertEquals(listOf(entry to emptyList<Any>()), got)
    }

    @Test
    fun etagCacheAndSignatures() {
        val dir = kotlin.io.path.createTempDirectory().toFile()
        val cache = PBH(16, File(dir, "etags"))
        File(dir, "etags.trash1").mkdir()
        val payload = "é" + "x".repeat(70000)
        val crc = cache.cacheEtagPayload("e1", payload)
        // A cache file is named by the hex SHA-256 of its etag under etags and holds the payload
        // exactly, non-ASCII first character and all; the returned value is the CRC32 of the
        // file's bytes.
        val file = File(dir, "etags/" + MessageDigest.getInstance("SHA-256").digest("e1".toByteArray()).joinToString("") { "%02x".format(it) })
        assertEquals(payload, file.readText())
        assertEquals(java.util.zip.CRC32().apply { update(file.readBytes()) }.value, crc)
        cache.discardCacheFile()
        // After discardCacheFile, the directory holds exactly one entry, whose name starts with
        // etags.trash.
        assertEquals(listOf("etags.trash"), dir.list()!!.map { it.take(11) })
        dir.deleteRecursively()

        val keys = KeyPairGenerator.getInstance("Ed25519").generateKeyPair()
        // The raw 32-byte Ed25519 public key is the tail of its X.509 encoding.
        val key = keys.public.encoded.takeLast(32).toByteArray()
        fun sign(data: ByteArray) = Signature.getInstance("Ed25519").run { initSign(keys.private); update(data); sign() }
        val input = "input".toByteArray()
        // This verifier is given the prefix 1, 2 and the byte 9, so it expects signatures to start
        // with the prefix and to cover the input followed by 9.
        val prefixed = PBH(11, ChannelSupport(key, byteArrayOf(1, 2), byteArrayOf(9)))
        fun check(verifier: PBH, signature: ByteArray) = runCatching { verifier.verifySignature(signature, input) }.exceptionOrNull()?.message
        // A plain signature verifies against PBH(key), and a prefixed one over the suffixed input
        // verifies; a signature over other data fails, and a wrong prefix fails with its own
        // message.
        assertEquals(listOf(null, null, "Invalid signature", "Invalid signature (output prefix mismatch)"), listOf(check(PBH(key), sign(input)),
            check(prefixed, byteArrayOf(1, 2) + sign(input + 9)), check(PBH(key), sign(input + 9)), check(prefixed, byteArrayOf(1, 3) + sign(input + 9))))
    }

    @Test
    fun stateCachePublishRule() {
        val cache = PBH(7)
        // Data b with the same version 3 is refused and ReadFailure version 2 is refused, while c
        // at 4 is taken; Final is taken, and after it even version 9 is refused.
        for ((state, taken) in listOf(ReadFailure(null, 0) to true, Data("a", 3) to true, Data("b", 3) to false,
            ReadFailure(null, 2) to false, Data("c", 4) to true, Final(null) to true, Data("d", 9) to false)) {
            val before = cache.currentState
            cache.publish(state)
            assertSame(if (taken) state else before, cache.currentState)
        }
    }

    @Test
    fun delegatingStoreAndFlowStage() = runBlocking {
        val stage = PBH(6, EventChannel(flowOf(Data("a", 1), Data("b", 2), ReadFailure(IOException("disk"), 2)), null, 0, false))
        val got = mutableListOf<Any?>()
        // The stage emits a and b, then throws the read failure's IOException to the collector
        // after both values reach got.
        assertEquals("disk", runCatching { stage.toList(got) }.exceptionOrNull()?.message)
        assertEquals(listOf("a", "b"), got)
        var value: Any? = 1
        // The store applies the transform to value and keeps the result, and delegate returns the
        // stage unchanged.
        val store = PBH(0, object : Store {
            override fun executeAsync(action: Transform, frame: coroutines.Resumable) =
                Frames.call(frame) { (action as suspend (Any?) -> Any?)(value).also { value = it } }

            override fun getDelegate() = stage
        })
        // The transform turns 1 into 2, which is stored and returned.
        assertEquals(2, Frames.enter { store.executeAsync(Transform { v, _ -> (v as Int) + 1 }, it) })
        assertSame(stage, store.delegate)
    }

    @Test
    fun pendingPurchasePrintErrorAndKeys() {
        // A pending purchase recorded at 1000 ms for product p, with the given status.
        fun pending(status: PurchaseStatus) = PBH(0, PendingPurchase(PendingPurchase.Record(java.util.Date(1000)), status, PendingPurchase.Product("p")))
        val handOff = pending(PURCHASE_INITIATED)
        val p = listOf("p")
        // A claim needs p in the list and a time of 1000, with 999 refused and null refused; a
        // completed purchase is not claimed, and the initiated one is claimed once, so the repeat
        // gives null.
        assertEquals(listOf(null, null, null, null, "p", null), listOf(handOff.claimPendingPurchase(p, 999),
            handOff.claimPendingPurchase(listOf("q"), 1000), handOff.claimPendingPurchase(p, null),
            pending(PURCHASE_COMPLETED).claimPendingPurchase(p, 1000),
            handOff.claimPendingPurchase(p, 1000), handOff.claimPendingPurchase(p, 1000)).map { it?.product?.productId })

        val engine = MessengerDelegate()
        val calls = mutableListOf<String>()
        engine.attachHandler("printing") { m, _ -> codec.decodeMethodCall(m).run { calls += "$method $value" } }
        val job = printing.PrintJob(ChannelCall(ChannelSupport(engine, "printing", codec, 21)), 7)
        // reportHtmlError sends onHtmlError with the error and job id 7 over the printing channel.
        PBH(0, printing.HtmlRenderer(job)).reportHtmlError("bad")
        assertEquals(listOf("onHtmlError {error=bad, job=7}"), calls)

        val png = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")
        // Decodes the embedded image bytes and expects a bitmap of width 1.
        assertEquals(1, PBH(0, null).decodeBitmap(java.nio.ByteBuffer.wrap(png), null)?.width)

        val keys = List(2) { (PBH.create(16).target as ByteArray).toList() }
        // Each create(16) yields a 16-byte key, and the two calls give different bytes.
        assertEquals(listOf(16, true), listOf(keys[0].size, keys[0] != keys[1]))
    }
}
