/*
 * Drives BillingCallbacks one variant at a time: a test picks a type number and a target, passes
 * in one argument, then checks what the target received, what came back and which lines
 * LogRecorder caught. Most targets forward into heard, so its order mirrors the call order. Tests
 * that set z3.n_2.a rely on LogRecorder putting it back after each test, so no test sees another's
 * setting.
 */
package app.purchases;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import app.platform.bridge.PlatformBridgeHandler;
import flow.MutableState;
import java.io.IOException;
import java.util.*;
import o3.m2_2;
import o3.n2_2;
import o3.w0_2;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BillingCallbacksTest {
    @Rule
    public final LogRecorder log = new LogRecorder();
    private final List<Object> heard = new ArrayList<>();
    private final m2_2 error = new m2_2(n2_2.NetworkError, "offline");

    private static Object call(int type, Object target, Object arg) {
        return new BillingCallbacks(type, target).f(arg);
    }

    @Test
    public void errorsAndValuesReachTheirTargets() {
        call(5, (a5.d_2) heard::add, error);
        call(7, (o3.t1_2) heard::add, error);
        call(10, new o3.r0_2(heard::add), error);
        call(15, (q5.e) (e, synced, list) -> heard.add(List.of(e, synced, list)), error);
        call(16, (s3.g_2) () -> heard::add, error);
        // This supplier yields no consumer, so nothing is added; the true that follows in heard
        // comes from type 20, whose target gets true instead of the error.
        call(16, (s3.g_2) () -> null, error);
        call(20, (o3.b3_2) heard::add, error);
        z4.e outcome = new z4.e(() -> heard.add("ready"), heard::add);
        // The same holder takes both paths: a null argument runs its first action, adding ready,
        // and an error goes to its second consumer.
        call(21, outcome, null);
        call(21, outcome, error);
        call(14, (h4.g_2) heard::add, Map.of("k", 1));
        assertEquals(List.of(error, error, error, List.of(error, false, List.of()), error, true, "ready", error, Map.of("k", 1)), heard);
        // Across all the calls above exactly one error line is logged, carrying the error's text.
        assertEquals(List.of("E " + error), log.lines);

        heard.clear();
        call(17, (o3.q3_2) heard::add, error);
        m2_2 wrapped = (m2_2) heard.get(0);
        assertEquals(n2_2.InvalidReceiptError, wrapped.code);
        // Type 17 does not forward the error as is but wraps it in a new one with
        // InvalidReceiptError, ending its underlying message with the original error.
        assertTrue(wrapped.underlyingErrorMessage.endsWith(" backend. Error: " + error));

        call(18, (d4.f_2) heard::add, kotlin.sequences.SequencesKt.asSequence(List.of("{\"n\":2}").iterator()));
        // Index 0 still holds the wrapped error, so the sequence from type 18 sits at index 1; its
        // elements are the input strings parsed into JSONObjects.
        assertEquals(2, ((JSONObject) ((kotlin.sequences.Sequence) heard.get(1)).iterator().next()).optInt("n"));
    }

    @Test
    public void logLinesPassTheLevelGateWithTheirTag() {
        o3.s3_2 billing = new o3.s3_2();
        call(9, billing, "DE");
        assertEquals("DE", billing.Z);
        call(19, (c5.e) () -> heard.add("cleared"), true);
        // With z3.n_2.a untouched, neither the country code nor the clearing is logged, though
        // both took effect.
        assertEquals(List.of(), log.lines);
        z3.n_2.a = w0_2.DEBUG;
        call(9, billing, "FR");
        call(19, (c5.e) () -> heard.add("cleared"), false);
        z3.n_2.a = w0_2.ERROR;
        call(11, (h4.e) heard::add, error);
        assertEquals(List.of("D [Purchases] - DEBUG Billing connected with country code: FR",
                "D [Purchases] - DEBUG Block store cached UserID cleared if any", "E RC_ERROR: " + error), log.lines);
        assertEquals(List.of("cleared", "cleared", error), heard);
    }

    @Test
    public void subscriberAttributesAreParsedInOrder() throws JSONException {
        JSONObject all = new JSONObject("{\"u\":{\"$email\":{\"key\":\"$email\",\"value\":\"a@b.c\",\"set_time\":5,\"is_synced\":true},"
                + "\"age\":{\"key\":\"age\",\"value\":null,\"set_time\":0,\"is_synced\":false}}}");
        s6.g_2 pair = (s6.g_2) call(13, all, "u");
        Map<String, q5.a_2> attributes = (Map) pair.b;
        assertEquals("u", pair.a);
        // Attributes keep the order they have in the JSON.
        assertEquals(List.of("$email", "age"), new ArrayList<>(attributes.keySet()));
        q5.a_2 email = attributes.get("$email");
        assertEquals("$email", email.key.name);
        assertEquals("a@b.c", email.value);
        assertEquals(new Date(5), email.setTime);
        assertTrue(email.isSynced);
        assertNull(attributes.get("age").value);
        // An attribute lacking value or set_time makes the parse throw rather than fall back to
        // defaults.
        assertThrows(JSONException.class, () -> call(13, new JSONObject("{\"u\":{\"k\":{\"key\":\"k\"}}}"), "u"));
    }

    @Test
    public void rewardResultsGoToTheUiAsMaps() {
        a5.a_2 ui = new a5.a_2(new l3.e((e7.l_2) heard::add, null));
        call(8, ui, new r3.u_2(new r3.s_2(null, List.of())));
        call(8, ui, new r3.u_2(new r3.s_2(new r3.a0_2("coins", 5), List.of(new r3.a0_2("gems", 1)))));
        // Without a reward the map has only failed and moreRewards; a reward adds a reward map of
        // id and amount, and each extra reward becomes the same kind of map.
        assertEquals(List.of(Map.of("failed", true, "moreRewards", List.of()), Map.of("failed", false,
                "reward", Map.of("id", "coins", "amount", 5), "moreRewards", List.of(Map.of("id", "gems", "amount", 1)))), heard);
    }

    @Test
    public void entitlementMappingsAreCachedWithTheirTime() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("cache", 0);
        long before = System.currentTimeMillis();
        z3.n_2.a = w0_2.DEBUG;
        call(6, new h.f0_2(new b4.m_2(prefs, "app")), new i4.d_2(Map.of("monthly", List.of("pro"))));
        // Keys are the given prefix plus a dot; the update time comes from the clock in
        // milliseconds, so it is at least the time read before the call.
        assertEquals("{\"monthly\":[\"pro\"]}", prefs.getString("app.entitlementMappings", null));
        assertTrue(prefs.getLong("app.entitlementMappingsUpdated", 0) >= before);
        assertEquals(List.of("D [Purchases] - DEBUG Successfully updated product entitlement mappings."), log.lines);
    }

    @Test
    public void billingQueriesAnswerUnpaidAndUnknownTypesWithCode5() {
        d1.c client = new d1.c();
        d1.ResponseListener listener = (result, data) -> heard.add(result.code + " " + data);
        call(22, new z4.c(listener), client);
        call(23, new z4.n_2(new z4.o_2("me", "subs"), listener), client);
        call(23, new z4.n_2(new z4.o_2("me", "gift"), listener), client);
        call(24, new z4.n_2(new z4.q_2("me", "inapp"), listener), client);
        call(24, new z4.n_2(new z4.q_2("me", "gift"), listener), client);
        // The valid types answer -1 with null or an empty list; gift answers 5, with null from the
        // history query and {} from the by-type query. Only the z4.c call leaves a report on the
        // client.
        assertEquals(List.of("-1 null", "-1 []", "5 null", "-1 []", "5 {}"), heard);
        assertEquals(List.of("25:13:-1"), client.reports);
        assertEquals(List.of("E Invalid product type passed to queryPurchaseHistory.",
                "E Invalid product type passed to queryPurchasesByType."), log.lines);
    }

    @Test
    public void scopeEndFinalizesTheCacheAndClosesOnlyAnOpenedConnection() {
        c0.g0_2 store = new c0.g0_2(new PlatformBridgeHandler(7), new s6.k_2(() -> (c0.n0_2) () -> heard.add("closed")));
        MutableState cache = (MutableState) store.h.target;
        // With no error the cache becomes Uninitialized, and since no connection was obtained
        // nothing is closed.
        call(2, store, null);
        assertSame(datastore.Uninitialized.INSTANCE, cache.getValue());
        assertEquals(List.of(), heard);
        // Reading this value obtains the connection, so the next scope end has one to close; with
        // an error the cache then holds that same exception.
        store.j.getValue();
        IOException failure = new IOException("gone");
        call(2, store, failure);
        assertSame(failure, ((c0.q0_2) cache.getValue()).error);
        assertEquals(List.of("closed"), heard);
    }
}
