/*
 * DataFlow lets frame-style code implement a kotlin Flow: collect wraps the collector as an
 * Emitter and enters emitEvent through a ContFrame. MutableState accepts NullMarker in place of
 * null in compareAndSet, and its Reader returns NullMarker for a null value.
 */
package flow

import continuation.Frames
import continuations.ResumeFrame
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import flowinternal.NullMarker

/** A flow collector. */
fun interface Emitter : FlowCollector<Any?>

/** A flow collected through a frame-style emitEvent. */
interface DataFlow : Flow<Any?> {
    fun emitEvent(collector: Emitter, frame: ResumeFrame): Any?

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // A collector that is already an Emitter is passed unchanged; any other collector is
        // wrapped so that its emit is called.
        val emitter = collector as? Emitter ?: Emitter { collector.emit(it) }
        Frames.enter { emitEvent(emitter, it) }
    }
}

/** A state flow whose raw value, NullMarker in place of null, STATE reads. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class MutableState private constructor(private val flow: MutableStateFlow<Any?>) : MutableStateFlow<Any?> by flow {
    constructor(initial: Any?) : this(MutableStateFlow(initial))

    /**
     * Both expect and update turn NullMarker into null, so compareAndSet(NullMarker.INSTANCE, x)
     * succeeds when the value is null.
     */
    override fun compareAndSet(expect: Any?, update: Any?): Boolean =
        flow.compareAndSet(expect.takeUnless { it === NullMarker.INSTANCE }, update.takeUnless { it === NullMarker.INSTANCE })

    object Reader {
        // Reads the delegate's raw value, so a null state comes back as NullMarker.INSTANCE.
        fun get(state: MutableState): Any? = state.flow.value ?: NullMarker.INSTANCE
    }

    companion object {
        @JvmField
        val STATE = Reader
    }
}
