/*
 * A buffered channel flow whose producer runs a kind-12 ContinuationTask over the launcher and
 * activity in the producer scope. collect instead runs a kind-11 task over an emitter and this
 * flow inside a fresh coroutine scope.
 */
package windowing

import android.app.Activity
import app.login.ContinuationTask
import continuation.Frames
import flow.Emitter
import flowchannels.ChannelHolder
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.EmptyCoroutineContext

/** The window layouts of an activity, as the launcher's backend reports them. */
class LayoutFlow(private val launcher: ActivityLauncher, private val activity: Activity) :
    ChannelHolder(EmptyCoroutineContext, Channel.BUFFERED, BufferOverflow.SUSPEND) {
    override suspend fun a(scope: ProducerScope<Any?>) {
        Frames.runBlock(ContinuationTask(launcher, activity, null, 12, false), scope)
    }

    override suspend fun collect(collector: FlowCollector<Any?>) = coroutineScope {
        // A collector that is already an Emitter is used directly; any other is wrapped so each
        // value goes to its emit.
        val emitter = collector as? Emitter ?: Emitter { collector.emit(it) }
        Frames.runBlock(ContinuationTask(emitter, this@LayoutFlow, null, 11, false), this)
        // collect then returns Unit whatever runBlock returned, after the children of
        // coroutineScope finish.
        Unit
    }
}
