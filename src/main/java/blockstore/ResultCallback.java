/*
 * Arrives as a binder transaction from the service and completes its TaskSource, waking any thread
 * blocked in getResult with the value or an exception.
 */
package blockstore;

import android.os.Binder;
import android.os.Parcel;

import app.platform.bridge.TaskSource;

/**
 * The block store service's answer: a status (0 for success) and, by kind, the number of bytes
 * stored (0), the bytes retrieved or null (1), or whether anything was deleted (2).
 */
public final class ResultCallback extends Binder {
    private final TaskSource source;
    private final int kind;

    public ResultCallback(TaskSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        int status = data.readInt();
        if (status != 0) {
            // A nonzero status fails the task and leaves the rest of the parcel unread.
            source.setException(new IllegalStateException("Block store call failed with status " + status));
        } else {
            // Kinds other than 0 and 1 read an int as a boolean, with nonzero meaning true.
            source.setResult(kind == 0 ? (Object) data.readInt() : kind == 1 ? data.createByteArray() : (Object) (data.readInt() != 0));
        }
        return true;
    }
}
