/*
 * Lets callers holding an explicit frame run await and emit, each through Frames.call with that
 * frame; key reads a Topic's a().
 */
package app.login

import continuation.Frames
import continuation.Resumption
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.FlowCollector

fun Deferred<Any?>.awaitResult(frame: Resumption): Any? = Frames.call(frame) { await() }

fun FlowCollector<Any?>.emitValue(value: Any?, frame: Resumption): Any? = Frames.call(frame) { emit(value) }

fun remoteconfig.Topic.key(): String = a()
