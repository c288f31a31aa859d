/*
 * Wraps one small task and runs it on demand: b() switches on the index b and reads c_3 as
 * whatever type the chosen case expects, so an index must be paired with a matching input when
 * constructing. Most cases compute a value from c_3, while the rest perform a side effect and
 * return s6.v_2.a. A mismatched pair fails with a ClassCastException only when b() runs. Checked
 * exceptions raised inside any case pass out of b() unwrapped through rethrow.
 */
package androidx.lifecycle;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Date;
import java.util.Map;

import o3.m4_2;
import o3.o5;

import org.json.JSONException;
import org.json.JSONObject;

// Bundles several small function bodies; b selects which one b() runs against c_3.
public final class m0_2 extends f7.i_2 implements e7.a_2 {
    public final Object c_3;
    public final int b;

    /**
     * Wraps another function under index 11, so b() calls that function and discards its result.
     */
    public m0_2(e7.a_2 function) {
        super(0);
        this.b = 11;
        this.c_3 = (f7.i_2) function;
    }

    public m0_2(int index, Object input) {
        super(0);
        this.b = index;
        this.c_3 = input;
    }

    /**
     * Throws th as an unchecked exception by casting through the type variable, so checked
     * exceptions escape without a wrapper; the declared return value is never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public final Object b() {
        boolean matches;
        try {
            switch (this.b) {
                case 0:
                    return l0_2.e((x0_2) this.c_3);
                case 1:
                    // Removes the file's absolute path from the shared map while holding the lock
                    // object c0.k0_2.d.
                    synchronized (c0.k0_2.d) {
                        c0.k0_2.c.remove(((File) this.c_3).getAbsolutePath());
                    }
                    return s6.v_2.a;
                case 2:
                    o3.w0_2 level = o3.w0_2.VERBOSE;
                    o3.u0 logger = z3.g0_2.a;
                    // Logs only when z3.n_2.a does not come after VERBOSE in enum order; the J()
                    // call below runs either way.
                    if (z3.n_2.a.compareTo(level) <= 0) {
                        logger.m("[Purchases] - " + level.name(), "Diagnostics collection disabled. Deleting the diagnostics file.");
                    }
                    ((y2.j0_2) ((d4.l_2) this.c_3).d).J();
                    return s6.v_2.a;
                case 3:
                    File preferencesFile = (File) ((b4.i_2) this.c_3).b();
                    String name = preferencesFile.getName();
                    // Takes the text after the last '.', so settings.preferences_pb gives
                    // preferences_pb, while a name with no dot gives an empty extension and fails
                    // the check below.
                    int dotIndex = name.lastIndexOf(46, name.length() - 1);
                    String extension = dotIndex != -1 ? name.substring(dotIndex + 1, name.length()) : "";
                    if (!extension.equals("preferences_pb")) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("File extension for file: ");
                        sb.append(preferencesFile);
                        sb.append(" does not match required extension for Preferences file: preferences_pb");
                        throw new IllegalStateException(sb.toString());
                    }
                    return preferencesFile.getAbsoluteFile();
                case 4:
                    File cacheDir = ((Context) ((f5.f_2) this.c_3).a).getCacheDir();
                    // Null when the platform reports no cache directory; otherwise only names the
                    // subfolder and does not create it.
                    return cacheDir != null ? new File(cacheDir, "rc_paywall_fonts") : null;
                case 5:
                    String payload = ((g4.d0) this.c_3).h;
                    // A blank payload counts as absent. Absent or unparsable payloads
                    // both yield an empty JSONObject, and a parse failure is logged, not thrown.
                    if (kotlin.text.StringsKt.isBlank(payload)) {
                        payload = null;
                    }
                    if (payload != null) {
                        try {
                            return new JSONObject(payload);
                        } catch (JSONException e) {
                            z3.g0_2.a.g("Failed to parse payload as JSON: ".concat(payload), e);
                        }
                    }
                    return new JSONObject();
                case 6:
                    j4.e snapshot = (j4.e) this.c_3;
                    Map entries = snapshot.a;
                    j4.d_2 canonicalizer = j4.e.a();
                    canonicalizer.getClass();
                    // Serializes the entries through the canonicalizer and hashes the UTF-8 bytes
                    // with SHA-256; t6.h_2.W then turns the 32-byte digest into the result using
                    // an empty string and j4.c.c.
                    String canonical = j4.d_2.a(z3.c0_2.a_5.c(j4.w0_2.a, entries)).toString();
                    MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
                    byte[] bytes = canonical.getBytes(kotlin.text.Charsets.UTF_8);
                    byte[] digest = sha256.digest(bytes);
                    return t6.h_2.W(digest, "", j4.c.c, 30);
                case 7:
                    d5.b_2 customerInfoSink = (d5.b_2) this.c_3;
                    Date date = new Date();
                    t6.t_2 emptyMap = t6.t_2.a;
                    // Builds a placeholder customer record with empty maps and set, the current
                    // time in both date fields, and raw JSON whose subscriber holds empty
                    // subscriptions and non_subscriptions objects.
                    o3.i0_2 requestDetails = new o3.i0_2(emptyMap, o5.NOT_REQUESTED);
                    JSONObject root = new JSONObject();
                    JSONObject subscriber = new JSONObject();
                    subscriber.put("subscriptions", new JSONObject());
                    subscriber.put("non_subscriptions", new JSONObject());
                    root.put("subscriber", subscriber);
                    t6.u_2 emptySet = t6.u_2.a;
                    customerInfoSink.k(new o3.u_2(requestDetails, emptyMap, emptyMap, date, 3, date, "$RC_PREVIEW_MODE_USER", null, null, root, o3.e0_2.a(), true, emptySet));
                    return s6.v_2.a;
                case 8:
                    e7.l_2 callback = (e7.l_2) this.c_3;
                    // A null callback makes this case a no-op.
                    if (callback != null) {
                        callback.f(m4_2.a);
                    }
                    return s6.v_2.a;
                case 9:
                    l3.e cacheDirProvider = (l3.e) this.c_3;
                    File file = new File(((Application) cacheDirProvider.b).getCacheDir(), (String) cacheDirProvider.c_3);
                    // Creates the directory and any missing parents when absent, then returns it
                    // in both cases.
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    return file;
                case 10:
                    return new s5.l_2((byte[]) this.c_3);
                case 11:
                    ((e7.a_2) (f7.i_2) this.c_3).b();
                    return s6.v_2.a;
                case 12:
                    r0.a_2 classLoaderHolder = (r0.a_2) this.c_3;
                    Class providerClass = classLoaderHolder.a.loadClass("androidx.window.extensions.WindowExtensionsProvider");
                    providerClass.getClass();
                    Method method = providerClass.getDeclaredMethod("getWindowExtensions", new Class[0]);
                    Class extensionsClass = classLoaderHolder.a.loadClass("androidx.window.extensions.WindowExtensions");
                    extensionsClass.getClass();
                    method.getClass();
                    // True only if getWindowExtensions returns exactly WindowExtensions and is
                    // public; a missing class or method throws instead of yielding false.
                    if (method.getReturnType().equals(extensionsClass) && Modifier.isPublic(method.getModifiers())) {
                        matches = true;
                    } else {
                        matches = false;
                    }
                    return Boolean.valueOf(matches);
                case 13:
                    // The key is the value of a.m() plus a fixed suffix; case 15 builds a second
                    // key the same way.
                    return ((r5.a_2) this.c_3).a.m() + ".subscriberAttributes";
                case 14:
                    s0.h_2 triple = (s0.h_2) this.c_3;
                    // Packs the three values as a<<64 | b<<32 | c, so a=1, b=2, c=3 gives
                    // 18446744082299486211.
                    return BigInteger.valueOf(triple.a).shiftLeft(32).or(BigInteger.valueOf(triple.b)).shiftLeft(32).or(BigInteger.valueOf(triple.c_3));
                case 15:
                    return ((r5.a_2) this.c_3).a.m() + ".amazon.tokens";
                // Any index outside 0 to 15 lands here and expects c_3 to be a z7.e.
                default:
                    z7.e descriptor = (z7.e) this.c_3;
                    return kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt.hashCodeImpl(descriptor, descriptor.k);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
}
