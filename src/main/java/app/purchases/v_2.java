/*
 * Serializes one fixed object as an empty structure. Encoding opens and closes it with nothing
 * between; decoding accepts only an empty one and returns the stored instance. e reads the
 * descriptor through s6.k_2, which is given describe.
 */
package app.purchases;

import java.util.List;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/** The serializer of an object: its one instance, written as an empty structure named serialName. */
public final class v_2 implements x7.a_2 {
    private final Object instance;
    private final String serialName;
    public final List c_3 = kotlin.collections.CollectionsKt.emptyList();
    private final s6.k_2 descriptor = new s6.k_2(this::describe);

    public v_2(Object instance, String serialName) {
        this.instance = instance;
        this.serialName = serialName;
    }

    private Object describe() {
        z7.a_2 builder = new z7.a_2();
        new BillingCallbacks(0, this).f(builder);
        return new z7.e(serialName, StructureKind.OBJECT.INSTANCE, new String[0], new z7.d_2[0], new z7.d_2[0], builder.b);
    }

    @Override
    public void a(Encoder encoder, Object value) {
        // Begins and ends the structure with the same descriptor, producing an object with no
        // fields.
        encoder.beginStructure(e()).endStructure(e());
    }

    @Override
    public Object d(Decoder decoder) {
        z7.d_2 desc = e();
        CompositeDecoder input = decoder.beginStructure(desc);
        int index = input.decodeElementIndex(desc);
        // Any index other than DECODE_DONE means the input carried an element, and decoding fails
        // with x7.e naming that index.
        if (index != CompositeDecoder.DECODE_DONE) {
            throw new x7.e("Unexpected index " + index, null);
        }
        input.endStructure(desc);
        // Returns the stored instance itself, so every decode yields the same object.
        return instance;
    }

    @Override
    public z7.d_2 e() {
        return (z7.d_2) descriptor.getValue();
    }
}
