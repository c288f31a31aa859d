/*
 * ImageDecoder calls this listener after it reads each image header. The listener sets the
 * software allocator, so every decoded bitmap is a software bitmap.
 */
package compat;

import android.graphics.ImageDecoder;

import app.platform.bridge.PlatformBridgeHandler;

/** Decodes into a software bitmap, whose pixels can be read back. */
public final class HeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public HeaderListener(PlatformBridgeHandler decoder) {
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
