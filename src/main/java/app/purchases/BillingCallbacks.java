/*
 * Runs one of many small callback bodies, chosen by the type code fixed at construction, on the
 * call's argument and the captured target object. Each call to f switches on type, casts obj and
 * target to the classes that branch expects, and does its work: passing an error to a listener,
 * logging, storing entitlement mappings, decoding remote config JSON, building a result map for a
 * channel, or starting a billing client query. Most branches return s6.v_2.a, while the formatting
 * and decoding branches return a string, a decoded object, a pair or null. A type and target that
 * don't match fail with ClassCastException, and any throwable is rethrown without being wrapped.
 */
package app.purchases;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import o3.b3_2;
import o3.m2_2;
import o3.n2_2;
import o3.n5_2;
import o3.q3_2;
import o3.s3_2;
import o3.t1_2;
import o3.v2_2;

import org.json.JSONObject;

/**
 * One class serves many unrelated callbacks, so each instance's behaviour depends only on the type
 * and target pair it was built with.
 */
public final class BillingCallbacks extends f7.i_2 implements e7.l_2 {
    /**
     * Branch selector: values 0 through 24 have their own case, and any other value falls through
     * to the default formatting case.
     */
    public final int type;
    /**
     * The object each case casts and acts on. Its required class depends on type, for example a
     * String for type 3 and a JSONObject for type 13.
     */
    public final Object target;

    public BillingCallbacks(int type, Object target) {
        super(1);
        this.type = type;
        this.target = target;
    }

    @Override // e7.l_2
    public final Object f(Object obj) {
        // The try covers every case so that checked exceptions, such as JSONException from type
        // 13, can leave a method that declares none.
        try {
            switch (type) {
                case 0: {
                    z7.a_2 builder = (z7.a_2) obj;
                    // The getClass() calls here and below act as null checks: a null argument
                    // throws NullPointerException before any work is done.
                    builder.getClass();
                    List annotations = (List) ((v_2) target).c_3;
                    annotations.getClass();
                    builder.b = annotations;
                    return s6.v_2.a;
                }
                case 1: {
                    // Formats "name: text" for an index. For intValue 2 it joins e[2], ": " and
                    // j(2).b(), and an index outside e throws ArrayIndexOutOfBoundsException.
                    int intValue = ((Number) obj).intValue();
                    return ((r0_2) target).e[intValue] + ": " + ((r0_2) target).j(intValue).b();
                }
                case 2: {
                    Throwable th = (Throwable) obj;
                    c0.g0_2 holder = (c0.g0_2) target;
                    // A null throwable publishes nothing but still reaches the close step below.
                    if (th != null) {
                        holder.h.publish(new c0.q0_2(th));
                    }
                    // getValue and close run only when j.b differs from the s6.r_2.a marker, so
                    // nothing is closed while j.b still holds that marker.
                    if ((holder.j.b != s6.r_2.a)) {
                        ((c0.n0_2) holder.j.getValue()).close();
                    }
                    return s6.v_2.a;
                }
                case 3: {
                    byte[] bytes = (byte[]) obj;
                    bytes.getClass();
                    // Only x7.e is caught here: the blob for the item named by target is logged
                    // and null is returned, so callers see null rather than an exception, while
                    // other failures still propagate.
                    try {
                        c8.b_2 json = o3.p0_2.a_5;
                        // decodeToString reads the bytes as UTF-8 and replaces malformed sequences
                        // instead of failing.
                        String text = kotlin.text.StringsKt.decodeToString(bytes);
                        json.getClass();
                        return json.b(text, c4.c.Companion.serializer());
                    } catch (x7.e e) {
                        z3.g0_2.a.g("Failed to parse remote config blob for item '" + ((String) target) + "' as JSON.", e);
                        return null;
                    }
                }
                case 4: {
                    // CollectionsKt.last throws NoSuchElementException when target.a is empty, so
                    // that list must hold at least one element when this case runs.
                    c8.l_2 element = (c8.l_2) obj;
                    element.getClass();
                    ((d8.p_2) target).N(element, kotlin.collections.CollectionsKt.last(((d8.p_2) target).a));
                    return s6.v_2.a;
                }
                case 5: {
                    m2_2 error = (m2_2) obj;
                    error.getClass();
                    ((a5.d_2) target).f(error);
                    return s6.v_2.a;
                }
                case 6: {
                    i4.d_2 mappings = (i4.d_2) obj;
                    mappings.getClass();
                    b4.m_2 cache = (b4.m_2) ((h.f0_2) target).c_3;
                    // Both writes happen while holding the cache monitor, and the inner
                    // synchronized on the same object is reentrant, so it can't block and the
                    // timestamp follows the mapping JSON directly.
                    synchronized (cache) {
                        JSONObject json = mappings.a();
                        // The mappings are stored as JSON text under the key from cache.l, then
                        // the current time in milliseconds under the key from cache.m, each
                        // through its own edit and apply.
                        cache.a.edit().putString((String) cache.l.getValue(), json.toString()).apply();
                        synchronized (cache) {
                            Date date = new Date();
                            cache.a.edit().putLong((String) cache.m.getValue(), date.getTime()).apply();
                        }
                    }
                    o3.w0_2 level = o3.w0_2.DEBUG;
                    o3.u0 logger = z3.g0_2.a;
                    // Logs only when the configured level z3.n_2.a orders at or before DEBUG, and
                    // the same test guards every level-gated log line below.
                    if (z3.n_2.a.compareTo(level) <= 0) {
                        androidx.datastore.preferences.protobuf.c.w(level, new StringBuilder("[Purchases] - "), logger,
                                "Successfully updated product entitlement mappings.");
                    }
                    return s6.v_2.a;
                }
                case 7: {
                    m2_2 error = (m2_2) obj;
                    error.getClass();
                    ((t1_2) target).f(error);
                    return s6.v_2.a;
                }
                case 8: {
                    // Starts empty so that a failed result still reports moreRewards as an empty
                    // list instead of leaving it out.
                    Iterable moreRewards = kotlin.collections.CollectionsKt.emptyList();
                    r3.u_2 result = (r3.u_2) obj;
                    result.getClass();
                    l3.e channel = ((a5.a_2) target).a;
                    r3.t_2 state = result.a;
                    // Only an r3.s_2 state carries a reward, so any other state, or a success
                    // whose b is null, takes the failed branch. A success with reward R and two
                    // more rewards gives {failed=false, reward=N(R), moreRewards=[N(r1), N(r2)]},
                    // and a failure gives {failed=true, moreRewards=[]}.
                    r3.s_2 success = state instanceof r3.s_2 ? (r3.s_2) state : null;
                    r3.a0_2 reward = success != null ? success.b : null;
                    Map map;
                    if (reward == null) {
                        map = t6.w_2.O(new s6.g_2("failed", Boolean.TRUE), new s6.g_2("moreRewards", moreRewards));
                    } else {
                        s6.g_2 failedEntry = new s6.g_2("failed", Boolean.FALSE);
                        s6.g_2 rewardEntry = new s6.g_2("reward", r5.b_2.N(reward));
                        if (success != null) {
                            moreRewards = success.c;
                        }
                        // Receives one converted entry per further reward, in the order the
                        // success lists them.
                        ArrayList list = new ArrayList<>(t6.m_2.N(moreRewards, 10));
                        for (r3.a0_2 entry : (Iterable<r3.a0_2>) moreRewards) {
                            list.add(r5.b_2.N(entry));
                        }
                        map = t6.w_2.O(failedEntry, rewardEntry, new s6.g_2("moreRewards", list));
                    }
                    channel.w(map);
                    return s6.v_2.a;
                }
                case 9: {
                    String countryCode = (String) obj;
                    // The country code is stored in target field Z before the log check, so it is
                    // set even when DEBUG logging is off.
                    countryCode.getClass();
                    ((s3_2) target).Z = countryCode;
                    o3.w0_2 level = o3.w0_2.DEBUG;
                    o3.u0 logger = z3.g0_2.a;
                    if (z3.n_2.a.compareTo(level) <= 0) {
                        logger.q(androidx.datastore.preferences.protobuf.c.s(level, new StringBuilder("[Purchases] - ")),
                                String.format("Billing connected with country code: %s",
                                Arrays.copyOf(new Object[]{countryCode}, 1)));
                    }
                    return s6.v_2.a;
                }
                case 10: {
                    m2_2 error = (m2_2) obj;
                    error.getClass();
                    // The error is logged through z3.g0_2.e before the listener held in target.c
                    // receives it.
                    z3.g0_2.e(error);
                    ((o3.r0_2) target).c.f(error);
                    return s6.v_2.a;
                }
                case 11: {
                    m2_2 error = (m2_2) obj;
                    error.getClass();
                    z3.d0 intent = z3.d0.RC_ERROR;
                    // message.b() supplies the text for whichever logging branch runs.
                    h4.l_2 message = new h4.l_2(intent, error, 3);
                    // intent is always RC_ERROR, so each call takes the single branch whose number
                    // the z3.f0_2 table gives for its ordinal. Branches 2, 6, 12 and 14 log
                    // through g with no level test, the others test the configured level first,
                    // and a number without a branch logs nothing, after which the error always
                    // goes to target.f.
                    switch (z3.f0_2.$SwitchMap$z3$d0[intent.ordinal()]) {
                        case 1: {
                            o3.w0_2 level2 = o3.w0_2.DEBUG;
                            o3.u0 logger2 = z3.g0_2.a;
                            if (z3.n_2.a.compareTo(level2) <= 0) {
                                logger2.q(androidx.datastore.preferences.protobuf.c.s(level2, new StringBuilder("[Purchases] - ")), (String) message.b());
                            }
                            break;
                        }
                        case 2:
                            z3.g0_2.a.g((String) message.b(), null);
                            break;
                        case 3: {
                            o3.w0_2 level3 = o3.w0_2.WARN;
                            o3.u0 logger3 = z3.g0_2.a;
                            if (z3.n_2.a.compareTo(level3) <= 0) {
                                logger3.f(androidx.datastore.preferences.protobuf.c.s(level3, new StringBuilder("[Purchases] - ")), (String) message.b());
                            }
                            break;
                        }
                        case 4: {
                            o3.w0_2 level4 = o3.w0_2.INFO;
                            o3.u0 logger4 = z3.g0_2.a;
                            if (z3.n_2.a.compareTo(level4) <= 0) {
                                logger4.k(androidx.datastore.preferences.protobuf.c.s(level4, new StringBuilder("[Purchases] - ")), (String) message.b());
                            }
                            break;
                        }
                        case 5: {
                            o3.w0_2 level5 = o3.w0_2.DEBUG;
                            o3.u0 logger5 = z3.g0_2.a;
                            if (z3.n_2.a.compareTo(level5) <= 0) {
                                logger5.q(androidx.datastore.preferences.protobuf.c.s(level5, new StringBuilder("[Purchases] - ")), (String) message.b());
                            }
                            break;
                        }
                        case 6:
                            z3.g0_2.a.g((String) message.b(), null);
                            break;
                        case 7: {
                            o3.w0_2 level6 = o3.w0_2.INFO;
                            o3.u0 logger6 = z3.g0_2.a;
                            if (z3.n_2.a.compareTo(level6) <= 0) {
                                logger6.k(androidx.datastore.preferences.protobuf.c.s(level6, new StringBuilder("[Purchases] - ")), (String) message.b());
                            }
                            break;
                        }
                        case 8: {
                            o3.w0_2 level7 = o3.w0_2.DEBUG;
                            o3.u0 logger7 = z3.g0_2.a;
                            if (z3.n_2.a.compareTo(level7) <= 0) {
                                logger7.q(androidx.datastore.preferences.protobuf.c.s(level7, new StringBuilder("[Purchases] - ")), (String) message.b());
                            }
                            break;
                        }
                        case 9: {
                            o3.w0_2 level8 = o3.w0_2.DEBUG;
                            o3.u0 logger8 = z3.g0_2.a;
                            if (z3.n_2.a.compareTo(level8) <= 0) {
                                logger8.q(androidx.datastore.preferences.protobuf.c.s(level8, new StringBuilder("[Purchases] - ")), (String) message.b());
                            }
                            break;
                        }
                        case 10: {
                            o3.w0_2 level9 = o3.w0_2.WARN;
                            o3.u0 logger9 = z3.g0_2.a;
                            if (z3.n_2.a.compareTo(level9) <= 0) {
                                logger9.f(androidx.datastore.preferences.protobuf.c.s(level9, new StringBuilder("[Purchases] - ")), (String) message.b());
                            }
                            break;
                        }
                        case 11: {
                            o3.w0_2 level10 = o3.w0_2.WARN;
                            o3.u0 logger10 = z3.g0_2.a;
                            if (z3.n_2.a.compareTo(level10) <= 0) {
                                logger10.f(androidx.datastore.preferences.protobuf.c.s(level10, new StringBuilder("[Purchases] - ")), (String) message.b());
                            }
                            break;
                        }
                        case 12:
                            z3.g0_2.a.g((String) message.b(), null);
                            break;
                        case 13: {
                            o3.w0_2 level11 = o3.w0_2.WARN;
                            o3.u0 logger11 = z3.g0_2.a;
                            if (z3.n_2.a.compareTo(level11) <= 0) {
                                logger11.f(androidx.datastore.preferences.protobuf.c.s(level11, new StringBuilder("[Purchases] - ")), (String) message.b());
                            }
                            break;
                        }
                        case 14:
                            z3.g0_2.a.g((String) message.b(), null);
                            break;
                    }
                    ((h4.e) target).f(error);
                    return s6.v_2.a;
                }
                case 12: {
                    kotlinx.serialization.json.JsonObject element = (kotlinx.serialization.json.JsonObject) obj;
                    element.getClass();
                    // Converts an already parsed JSON object into the n5_2 type. On x7.e the topic
                    // name from target.a() is logged and null is returned.
                    try {
                        c8.b_2 json = o3.p0_2.a_5;
                        json.getClass();
                        return json.a(n5_2.Companion.serializer(), element);
                    } catch (x7.e e2) {
                        z3.g0_2.a.g("Failed to decode merged remote config blobs from topic '" + ((j4.p0_2) target).a() + "' as JSON.", e2);
                        return null;
                    }
                }
                case 13: {
                    String name = (String) obj;
                    // JSONObject.get throws JSONException when name is absent, and a value that
                    // isn't an object throws ClassCastException, both leaving through the outer
                    // handler.
                    Object value = ((JSONObject) target).get(name);
                    value.getClass();
                    JSONObject entries = (JSONObject) value;
                    Iterator<String> keys = entries.keys();
                    keys.getClass();
                    kotlin.sequences.Sequence keySequence = kotlin.sequences.SequencesKt.asSequence(keys);
                    // Keeps the entries in the order that keys() yields them.
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    Iterator it = keySequence.iterator();
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        Object entryValue = entries.get(key);
                        entryValue.getClass();
                        JSONObject entry = (JSONObject) entryValue;
                        // Each entry needs "key", "set_time" and "is_synced" of the right types,
                        // or JSONException is thrown. The map is keyed by the outer key, not by
                        // this "key" value.
                        String rawKey = entry.getString("key");
                        rawKey.getClass();
                        // For example, an entry {"key":"a","set_time":1000,"is_synced":true} gives
                        // an attribute with set time Date(1000) and synced set to true.
                        q5.a_2 attribute = new q5.a_2(f2.a_2.S(rawKey), o3.a1.s("value", entry), new Date(entry.getLong("set_time")), entry.getBoolean("is_synced"));
                        s6.g_2 pair = new s6.g_2(key, attribute);
                        linkedHashMap.put(pair.a, pair.b);
                    }
                    // Returns name paired with the copy that toMap makes, for example ("subs", {k1
                    // -> attribute}).
                    return new s6.g_2(name, kotlin.collections.MapsKt.toMap(linkedHashMap));
                }
                case 14: {
                    Map map = (Map) obj;
                    map.getClass();
                    ((h4.g_2) target).f(map);
                    return s6.v_2.a;
                }
                case 15: {
                    m2_2 error = (m2_2) obj;
                    // The error is reported with false and an empty list as the other two
                    // arguments.
                    error.getClass();
                    ((q5.e) target).d(error, false, kotlin.collections.CollectionsKt.emptyList());
                    return s6.v_2.a;
                }
                case 16: {
                    m2_2 error = (m2_2) obj;
                    error.getClass();
                    // When l() returns null there is no callback to tell, and the error goes
                    // nowhere.
                    v2_2 callback = ((s3.g_2) target).l();
                    if (callback != null) {
                        callback.c(error);
                    }
                    return s6.v_2.a;
                }
                case 17: {
                    m2_2 error = (m2_2) obj;
                    // Builds a new error of kind InvalidReceiptError whose message ends with the
                    // original error's string form.
                    error.getClass();
                    ((q3_2) target).f(new m2_2(n2_2.InvalidReceiptError, "Couldn't get Amazon receipt data from RevenueCat backend. Error: " + error));
                    return s6.v_2.a;
                }
                case 18: {
                    kotlin.sequences.Sequence sequence = (kotlin.sequences.Sequence) obj;
                    // SequencesKt.map is lazy, so s5.g_2.b runs only as target consumes the
                    // sequence.
                    sequence.getClass();
                    ((d4.f_2) target).f(kotlin.sequences.SequencesKt.map(sequence, s5.g_2.b));
                    return s6.v_2.a;
                }
                case 19: {
                    Boolean cleared = (Boolean) obj;
                    o3.w0_2 level12 = o3.w0_2.DEBUG;
                    o3.u0 logger12 = z3.g0_2.a;
                    if (z3.n_2.a.compareTo(level12) <= 0) {
                        androidx.datastore.preferences.protobuf.c.w(level12, new StringBuilder("[Purchases] - "), logger12,
                                "Block store cached UserID cleared if any");
                    }
                    ((c5.e) target).b();
                    return s6.v_2.a;
                }
                // Any non-null error becomes a call to f(Boolean.TRUE) on target, and the error
                // itself is not passed on.
                case 20: {
                    ((m2_2) obj).getClass();
                    ((b3_2) target).f(Boolean.TRUE);
                    return s6.v_2.a;
                }
                case 21: {
                    m2_2 error = (m2_2) obj;
                    z4.e listener = (z4.e) target;
                    // A null error means success, so listener.a() runs; otherwise the error goes
                    // to listener.b.
                    if (error == null) {
                        listener.a();
                    } else {
                        listener.b.f(error);
                    }
                    return s6.v_2.a;
                }
                case 22: {
                    d1.c client = (d1.c) obj;
                    client.getClass();
                    // A fresh flag for each call, shared with the callback built next.
                    AtomicBoolean called = new AtomicBoolean(false);
                    z4.c request = (z4.c) target;
                    m3.e callback = new m3.e(called, 5, request);
                    // When k returns null, J is called with 25, 13 and the result from client.v(),
                    // and then the callback gets that result directly with a null second argument.
                    if (d1.c.k(new d1.e0_2(client, callback), 30000L, new d1.d0(client, 2, callback), client.s(), client.j()) == null) {
                        d1.k_2 billingResult = client.v();
                        client.J(25, 13, billingResult);
                        callback.c(billingResult, null);
                    }
                    return s6.v_2.a;
                }
                case 23: {
                    d1.c client = (d1.c) obj;
                    client.getClass();
                    AtomicBoolean called = new AtomicBoolean(false);
                    z4.n_2 request = (z4.n_2) target;
                    z4.o_2 params = (z4.o_2) request.h;
                    params.a.getClass();
                    // The start time is taken before the query and handed to the n1.a_2 callback
                    // together with the shared flag.
                    Date date = new Date();
                    d1.a_2 productType = o3.p_2.h(params.c_3);
                    // o3.p_2.h returns null for a type string it doesn't map. In that case no
                    // query runs and the request completes at once with a result whose a is 5.
                    if (productType != null) {
                        client.g(productType, new n1.a_2(called, request, date, 4));
                    } else {
                        z3.g0_2.a.g(String.format("Invalid product type passed to %s.",
                                Arrays.copyOf(new Object[]{"queryPurchaseHistory"}, 1)), null);
                        d1.j_2 resultBuilder = d1.k_2.a();
                        resultBuilder.a = 5;
                        z4.e.e(request, resultBuilder.a(), null, null, 12);
                    }
                    return s6.v_2.a;
                }
                case 24: {
                    d1.c client = (d1.c) obj;
                    client.getClass();
                    z4.n_2 request = (z4.n_2) target;
                    z4.q_2 params = (z4.q_2) request.h;
                    d1.a_2 productType = o3.p_2.h(params.d);
                    if (productType != null) {
                        String typeName = params.d;
                        // The callback receives the flag, the request, the type string, a start
                        // time and an a5.b_2 handler built with 14.
                        a5.b_2 onResult = new a5.b_2(14, request);
                        AtomicBoolean called = new AtomicBoolean(false);
                        params.a.getClass();
                        client.g(productType, new z4.p_2(called, request, typeName, new Date(), onResult));
                    } else {
                        z3.g0_2.a.g(String.format("Invalid product type passed to %s.",
                                Arrays.copyOf(new Object[]{"queryPurchasesByType"}, 1)), null);
                        d1.j_2 resultBuilder = d1.k_2.a();
                        resultBuilder.a = 5;
                        // Same failure path as type 23, except that t6.t_2.a is passed in place of
                        // null as the third argument.
                        z4.e.e(request, resultBuilder.a(), t6.t_2.a, null, 12);
                    }
                    return s6.v_2.a;
                }
                default: {
                    // Any type without its own case ends here. For intValue 1 it returns f[1] + ":
                    // " + g[1].b().
                    int intValue = ((Number) obj).intValue();
                    z7.e descriptor = (z7.e) target;
                    return descriptor.f[intValue] + ": " + descriptor.g[intValue].b();
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw exists only to satisfy the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so the original throwable is thrown as it is,
        // without wrapping.
        throw (T) thrown;
    }
}
