/*
 * Builds the Android view for one platform view id, from a context and optional encoded
 * parameters.
 */
package io.flutter.plugin.platform;

import android.content.Context;
import android.view.View;

import java.nio.ByteBuffer;

public interface ViewFactory {
    /** params holds the creation parameters the framework encoded, or is null. */
    View create(Context context, int viewId, ByteBuffer params);
}
