/*
 * Robolectric tests that drive androidx.lifecycle's m0_2 through its numbered branches, where
 * run(index, input) builds one and calls b(), and that exercise the saved-state handle, controller
 * and provider classes. LogRecorder captures log output in lines, so each test compares the exact
 * text it expects, and heard collects values passed to callback lambdas.
 */
package androidx.lifecycle;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.Bundle;
import app.purchases.LogRecorder;
import java.io.File;
import java.math.BigInteger;
import java.util.*;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
    @Rule
    public final LogRecorder log = new LogRecorder();
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> heard = new ArrayList<>();

    private static Object run(int index, Object input) {
        return new m0_2(index, input).b();
    }

    @Test
    public void filesOfStoresAndCaches() throws Exception {
        String path = new File("user.pb").getAbsolutePath();
        // Registers both paths in the shared static set c0.k0_2.c, so the next steps can show that
        // only the path of the given file is removed.
        c0.k0_2.c.add(path);
        c0.k0_2.c.add("/kept.pb");
        // The outer m0_2 wraps the branch-1 instance, and its b() returns s6.v_2.a, compared by
        // identity.
        assertSame(s6.v_2.a, new m0_2(new m0_2(1, new File("user.pb"))).b());
        assertFalse(c0.k0_2.c.contains(path));
        // remove returning true shows /kept.pb was still present, and it also clears the entry
        // from the shared set.
        assertTrue(c0.k0_2.c.remove("/kept.pb"));

        // Branch 3 resolves a name under filesDir/datastore only when it ends in .preferences_pb;
        // a .pb name and a bare name throw IllegalStateException.
        assertEquals(new File(app.getFilesDir(), "datastore/user.preferences_pb"), run(3, new b4.i_2(app, "user.preferences_pb")));
        assertThrows(IllegalStateException.class, () -> run(3, new b4.i_2(app, "user.pb")));
        assertThrows(IllegalStateException.class, () -> run(3, new b4.i_2(app, "user")));
        // Branch 4 gives the rc_paywall_fonts folder in the cache dir, and branch 9 gives a path
        // that exists as a directory once it returns.
        assertEquals(new File(app.getCacheDir(), "rc_paywall_fonts"), run(4, new f5.f_2(app)));
        assertTrue(((File) run(9, new l3.e(app, "images"))).isDirectory());

        File diagnostics = new File(app.getFilesDir(), "diagnostics.jsonl");
        // createNewFile must return true, which proves the file was absent before, so the later
        // exists() check means something.
        assertTrue(diagnostics.createNewFile());
        // Branch 2 deletes the diagnostics file through j0_2.J; at the default INFO level it logs
        // nothing, which is why the final assertion sees a single line.
        run(2, new d4.l_2(new y2.j0_2(diagnostics)));
        assertFalse(diagnostics.exists());
        // With the shared level lowered to VERBOSE, the second run logs its verbose line and still
        // completes, even though the file is already gone.
        z3.n_2.a = o3.w0_2.VERBOSE;
        run(2, new d4.l_2(new y2.j0_2(diagnostics)));
        assertEquals(List.of("V [Purchases] - VERBOSE Diagnostics collection disabled. Deleting the diagnostics file."), log.lines);
    }

    @Test
    public void smallBodies() {
        // Branch 5 parses its input as JSON: blank text gives an empty object without logging,
        // while malformed text gives an empty object and logs one error line quoting the text.
        assertEquals(1, ((JSONObject) run(5, new g4.d0("{\"a\":1}"))).optInt("a"));
        assertEquals(0, ((JSONObject) run(5, new g4.d0(" "))).length());
        assertEquals(0, ((JSONObject) run(5, new g4.d0("{bad"))).length());
        assertEquals(List.of("E Failed to parse payload as JSON: {bad"), log.lines);

        // Branch 7 passes one o3.u_2 to the callback: a preview-mode user with schema 3, the same
        // date object in both date fields, no request details and a raw JSON of empty
        // subscriptions.
        run(7, (d5.b_2) heard::add);
        o3.u_2 info = (o3.u_2) heard.get(0);
        assertEquals("$RC_PREVIEW_MODE_USER", info.userId);
        assertEquals(3, info.schemaVersion);
        assertSame(info.firstDate, info.secondDate);
        assertTrue(info.requestDetails.all.isEmpty());
        assertEquals("{\"subscriber\":{\"subscriptions\":{},\"non_subscriptions\":{}}}", info.rawJson.toString());

        // Branch 8 returns s6.v_2.a when given null; when given a callback, it passes o3.m4_2.a to
        // it.
        assertSame(s6.v_2.a, run(8, null));
        run(8, (e7.l_2) heard::add);
        assertSame(o3.m4_2.a, heard.get(1));
        byte[] bytes = {1};
        // Branch 10 wraps the very array it received, compared by identity.
        assertSame(bytes, ((s5.l_2) run(10, bytes)).a);
        // Branch 12 lets the ClassNotFoundException from the given loader pass through.
        assertThrows(ClassNotFoundException.class, () -> run(12, new r0.a_2(getClass().getClassLoader())));
        // Branches 13 and 15 both build keys from the supplier's user id, u1 here, with different
        // suffixes.
        assertEquals("u1.subscriberAttributes", run(13, new r5.a_2(() -> "u1")));
        assertEquals("u1.amazon.tokens", run(15, new r5.a_2(() -> "u1")));
        // For inputs 1, 0 and 2, branch 14 is expected to give (1 << 64) + 2, that is
        // 18446744073709551618.
        assertEquals(BigInteger.ONE.shiftLeft(64).add(BigInteger.TWO), run(14, new s0.h_2(1, 0, 2)));
    }

    @Test
    public void handleAttachesOnceAndDetachesOnDestroy() {
        // A hand-driven lifecycle o_2, an owner lambda that returns it, and a saved-state registry
        // with nothing restored.
        o_2 lifecycle = new o_2();
        t_2 owner = () -> lifecycle;
        i6.n_2 registry = new i6.n_2(null);
        i0_2 handle = new i0_2();
        handle.values.putString("q", "shoes");
        j0_2 controller = new j0_2("search", handle);
        // h attaches the controller, after which its handle's values are saved in the registry
        // under the controller's key, search.
        controller.h(lifecycle, registry);
        assertEquals("shoes", registry.save().getBundle("search").getString("q"));
        // Calling h again while attached throws with this message.
        assertEquals("Already attached to lifecycleOwner",
                assertThrows(IllegalStateException.class, () -> controller.h(lifecycle, registry)).getMessage());
        // ON_STOP leaves the controller attached (c stays true); ON_DESTROY detaches it, and after
        // that h may attach it again.
        lifecycle.c(owner, m_2.ON_STOP);
        assertTrue(controller.c);
        lifecycle.c(owner, m_2.ON_DESTROY);
        assertFalse(controller.c);
        controller.h(lifecycle, registry);
        assertTrue(controller.c);
    }

    @Test
    public void handlesProviderSavesAndRestoresOnce() {
        // store is the map the provider's lambda returns; the handles object is kept there under
        // its own key.
        Map<String, r0_2> store = new HashMap<>();
        Bundle restored = new Bundle();
        Bundle mine = new Bundle();
        mine.putString("k", "restored");
        // restored holds the provider's own bundle under its key, so the registry has something
        // for b() to consume.
        restored.putBundle("androidx.lifecycle.internal.SavedStateHandlesProvider", mine);
        i6.n_2 registry = new i6.n_2(restored);
        n0_2 provider = new n0_2(registry, () -> store);
        // provider.c already holds arguments; b() merges the restored bundle over it, so the
        // restored k wins while a, present only in the arguments, stays.
        provider.c = new Bundle();
        provider.c.putString("k", "argument");
        provider.c.putString("a", "argument");
        provider.b();
        assertEquals("restored", provider.c.getString("k"));
        assertEquals("argument", provider.c.getString("a"));
        // After restoring, the registry no longer holds the provider's entry, so restoring happens
        // only once.
        assertNull(registry.a("androidx.lifecycle.internal.SavedStateHandlesProvider"));

        o0_2 handles = (o0_2) store.get("androidx.lifecycle.internal.SavedStateHandlesVM");
        // Branch 0 fetches the same o0_2 from the store, compared by identity, rather than making
        // a new one.
        assertSame(handles, run(0, (x0_2) () -> store));
        i0_2 full = new i0_2();
        full.values.putInt("n", 1);
        handles.d.put("full", full);
        handles.d.put("empty", new i0_2());
        // a() saves each handle's values under its key and leaves out handles that hold nothing.
        Bundle saved = provider.a();
        assertEquals(1, saved.getBundle("full").getInt("n"));
        assertFalse(saved.containsKey("empty"));
    }
}
