/*
 * Most operations address a view by its integer id; creation takes a whole CreationRequest, and
 * resize and touch pass records that carry the id.
 */
package systemchannels;

import callbacks.ResizeCallback;

import platformviews.CreationRequest;

/** The platform views controller behind the "flutter/platform_views" channel. */
public interface PlatformViewsHandler {
    boolean isDirectMode();

    /** Returns the id of the texture the view is drawn into. */
    long createTextureView(CreationRequest request);

    void createHybridView(CreationRequest request);

    void createDirectView(CreationRequest request);

    void dispose(int viewId);

    /**
     * The outcome of a resize comes back through the callback, not a return value.
     */
    void resize(ResizeRequest request, ResizeCallback callback);

    void offset(int viewId, double top, double left);

    void onTouch(TouchEvent touch);

    void clearFocus(int viewId);

    void synchronizeToNativeViewHierarchy(boolean yes);

    void setDirection(int viewId, int direction);
}
