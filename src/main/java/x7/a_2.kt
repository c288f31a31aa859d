/*
 * Adapts a serializer whose work sits in a, d and e to kotlinx's KSerializer. serialize,
 * deserialize and descriptor each forward straight to one of them, so an implementer supplies only
 * those three.
 */
package x7

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A serializer: a writes a value, d reads one, e describes them; kotlinx formats use it as their KSerializer. */
interface a_2 : KSerializer<Any?> {
    fun a(encoder: Encoder, value: Any?)

    fun d(decoder: Decoder): Any?

    fun e(): z7.d_2

    /**
     * Calls e() on every read, so the descriptor is whatever e returns at that moment; nothing is
     * cached here.
     */
    override val descriptor: SerialDescriptor get() = e()

    override fun serialize(encoder: Encoder, value: Any?) = a(encoder, value)

    override fun deserialize(decoder: Decoder): Any? = d(decoder)
}
