package o3;

import java.util.Date;
import java.util.Map;
import java.util.Set;
import org.json.JSONObject;

/** A customer's info, as the backend described it in raw. */
public final class u_2 {
    public final i0_2 entitlements;
    public final Map expirationDates;
    public final Map purchaseDates;
    public final Date requestDate;
    public final int schemaVersion;
    public final Date firstSeen;
    public final String appUserId;
    public final Object managementUrl;
    public final Date originalPurchaseDate;
    public final JSONObject raw;
    public final e0_2 details;
    public final boolean preview;
    public final Set activeProducts;

    public u_2(i0_2 entitlements, Map expirationDates, Map purchaseDates, Date requestDate, int schemaVersion,
            Date firstSeen, String appUserId, Object managementUrl, Date originalPurchaseDate, JSONObject raw,
            e0_2 details, boolean preview, Set activeProducts) {
        this.entitlements = entitlements;
        this.expirationDates = expirationDates;
        this.purchaseDates = purchaseDates;
        this.requestDate = requestDate;
        this.schemaVersion = schemaVersion;
        this.firstSeen = firstSeen;
        this.appUserId = appUserId;
        this.managementUrl = managementUrl;
        this.originalPurchaseDate = originalPurchaseDate;
        this.raw = raw;
        this.details = details;
        this.preview = preview;
        this.activeProducts = activeProducts;
    }
}
