/*
 * Matches file names by prefix only, against the name of cache.target, which must be a File.
 * Example: with target cache, cache.trash123 is accepted and cache itself is not.
 */
package filters;

import app.platform.bridge.PlatformBridgeHandler;

import java.io.File;
import java.io.FileFilter;

/** Accepts the discarded copies ("<name>.trash<nanoTime>") of the handler's cache directory. */
public final class SiblingFilter implements FileFilter {
    private final PlatformBridgeHandler cache;

    public SiblingFilter(PlatformBridgeHandler cache) {
        this.cache = cache;
    }

    @Override
    public boolean accept(File file) {
        return file.getName().startsWith(((File) cache.target).getName() + ".trash");
    }
}
