/*
 * Checks serialization helpers against kotlinx.serialization itself: the Unit serializer must read
 * and write an empty JSON object, the double builder must grow and trim its array, and hand-built
 * descriptors must print and hash as kotlinx's own do, so the two can be mixed.
 */
package app.purchases;

import static org.junit.Assert.*;

import java.util.List;
import kotlin.Unit;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElementKt;
import org.junit.Test;

public class SerializersTest {
    @Test
    public void unitIsAnEmptyObjectInKotlinxJson() {
        UnitSerializer unit = UnitSerializer.INSTANCE;
        assertEquals("{}", Json.Default.encodeToString(unit, s6.v_2.a));
        assertEquals("{}", o3.p0_2.a_5.c(unit, s6.v_2.a).toString());
        // Whitespace inside the braces is accepted, and decoding gives back the same shared
        // instance rather than a new one.
        assertSame(s6.v_2.a, o3.p0_2.a_5.b("{ }", unit));
        assertThrows(x7.e.class, () -> o3.p0_2.a_5.b("[]", unit));
        assertEquals("kotlin.Unit", unit.e().b());
        assertSame(unit.delegate.c_3, unit.e().getAnnotations());
    }

    @Test
    public void doubleListBuilderGrowsAndBuildsTrimmed() {
        DoubleListBuilder builder = new DoubleListBuilder();
        builder.buffer = new double[] {1, 2, 3};
        builder.size = 2;
        // Asking for 4 from a length of 3 gives 6, twice the old length; asking for 20 from 6
        // gives exactly 20, since doubling to 12 falls short.
        builder.b(4);
        assertEquals(6, builder.buffer.length);
        builder.b(20);
        assertEquals(20, builder.buffer.length);
        // The built array is cut to size, so the third slot is dropped.
        assertArrayEquals(new double[] {1, 2}, (double[]) builder.a(), 0);
        assertEquals(2, builder.d());
    }

    @Test
    public void descriptorsNameAndHashTheirElementsAsKotlinxDoes() {
        z7.d_2[] none = {};
        z7.e integer = new z7.e("kotlin.Int", PrimitiveKind.INT.INSTANCE, new String[0], none, none, List.of());
        z7.e point = new z7.e("Point", StructureKind.CLASS.INSTANCE, new String[] {"x", "y"}, new z7.d_2[] {integer, integer}, none, List.of());
        SerialDescriptor expected = SerialDescriptorsKt.buildClassSerialDescriptor("Point", new SerialDescriptor[0], b -> {
            b.element("x", integer, List.of(), false);
            b.element("y", integer, List.of(), false);
            return Unit.INSTANCE;
        });
        // Index 1 picks the second element, printed as its name, a colon and its serial name.
        assertEquals("y: kotlin.Int", new BillingCallbacks(99, point).f(1));
        assertEquals(expected.toString(), point.toString());
        assertEquals(expected.hashCode(), point.hashCode());
        assertEquals("x: kotlin.Int", new BillingCallbacks(1, new r0_2(new String[] {"x"}, new z7.d_2[] {integer})).f(0));

        d8.p_2 encoder = new d8.p_2();
        encoder.a.addAll(List.of("outer", "inner"));
        c8.l_2 element = new c8.l_2(JsonElementKt.JsonPrimitive(7));
        assertSame(s6.v_2.a, new BillingCallbacks(4, encoder).f(element));
        // The element is stored under the last name pushed, inner, not outer.
        assertSame(element, encoder.content.get("inner"));
    }
}
