/*
 * Holds a customer's info in final fields. The constructor stores each argument as given, with no
 * checks or copies. The maps, set, dates and JSON therefore stay shared with the caller, and later
 * changes made through them show here.
 */
package o3;

import java.util.Date;
import java.util.Map;
import java.util.Set;
import org.json.JSONObject;

/** A customer's info, as the backend described it in raw. */
public final class u_2 {
    /**
     * The entitlements together with their verification state.
     */
    public final i0_2 requestDetails;
    public final Map b;
    public final Map c;
    public final Date firstDate;
    public final int schemaVersion;
    public final Date secondDate;
    public final String userId;
    public final Object h;
    public final Date i;
    /**
     * Keeps the whole backend object next to the fields taken from it.
     */
    public final JSONObject rawJson;
    public final e0_2 k;
    public final boolean preview;
    public final Set m;

    public u_2(i0_2 requestDetails, Map b, Map c, Date firstDate, int schemaVersion, Date secondDate, String userId,
            Object h, Date i, JSONObject rawJson, e0_2 k, boolean preview, Set m) {
        this.requestDetails = requestDetails;
        this.b = b;
        this.c = c;
        this.firstDate = firstDate;
        this.schemaVersion = schemaVersion;
        this.secondDate = secondDate;
        this.userId = userId;
        this.h = h;
        this.i = i;
        this.rawJson = rawJson;
        this.k = k;
        this.preview = preview;
        this.m = m;
    }
}
