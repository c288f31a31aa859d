/*
 * Builds the path from getFilesDir on every call to b, returning a new File without creating it or
 * its datastore directory.
 */
package b4;

import android.content.Context;
import java.io.File;

/** Gives the file of a data store: fileName in the app's datastore directory. */
public final class i_2 implements e7.a_2 {
    private final Context context;
    private final String fileName;

    public i_2(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    public Object b() {
        return new File(context.getFilesDir(), "datastore/" + fileName);
    }
}
