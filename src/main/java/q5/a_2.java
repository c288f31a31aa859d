/*
 * Holds one attribute in final fields, so marking it synced takes a new instance. setTime is the
 * Date passed in, not a copy.
 */
package q5;

import java.util.Date;

/** A subscriber attribute: its key and value, when it was set, and whether the backend has it. */
public final class a_2 {
    public final f2.a_2 key;
    public final String value;
    public final Date setTime;
    public final boolean isSynced;

    public a_2(f2.a_2 key, String value, Date setTime, boolean isSynced) {
        this.key = key;
        this.value = value;
        this.setTime = setTime;
        this.isSynced = isSynced;
    }
}
