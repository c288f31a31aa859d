package platformviews;

import java.nio.ByteBuffer;

/** A platform view to create; mode 0 direct, 1 texture, 2 texture with hybrid fallback, 3 hybrid. */
public record CreationRequest(int viewId, String viewType, double top, double left, double width, double height, int direction,
                              int mode, ByteBuffer params) {
}
