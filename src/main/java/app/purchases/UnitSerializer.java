/*
 * Serializes the single s6.v_2.a value by handing encoding, decoding and the descriptor to a v_2
 * built with that value and the name "kotlin.Unit".
 */
package app.purchases;

public final class UnitSerializer implements x7.a_2 {
    public final v_2 delegate = new v_2(s6.v_2.a, "kotlin.Unit");
    public static final UnitSerializer INSTANCE = new UnitSerializer();

    @Override // x7.a_2
    public final void a(kotlinx.serialization.encoding.Encoder encoder, Object obj) {
        s6.v_2 value = (s6.v_2) obj;
        value.getClass();
        this.delegate.a(encoder, value);
    }

    @Override // x7.a_2
    public final Object d(kotlinx.serialization.encoding.Decoder decoder) {
        decoder.getClass();
        // The delegate consumes the input, and the result is always the shared s6.v_2.a.
        this.delegate.d(decoder);
        return s6.v_2.a;
    }

    @Override
    public final z7.d_2 e() {
        return this.delegate.e();
    }
}
