/*
 * Wraps a MethodResult, and each run answers it with a new HashMap that holds width and height as
 * boxed doubles under those two keys.
 */
package callbacks;

import java.util.HashMap;

import systemchannels.MethodResult;

/** Answers a resize with the view's new size. */
public final class ResizeCallback {
    private final MethodResult result;

    public ResizeCallback(MethodResult result) {
        this.result = result;
    }

    public void run(double width, double height) {
        HashMap size = new HashMap();
        size.put("width", width);
        size.put("height", height);
        result.success(size);
    }
}
