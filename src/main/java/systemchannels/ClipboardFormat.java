/*
 * fromValue compares the MIME string with equals, so only exactly "text/plain" maps to PLAIN_TEXT;
 * anything else, null included, throws NoSuchFieldException.
 */
package systemchannels;

public enum ClipboardFormat {
    PLAIN_TEXT("text/plain");

    public final String mimeType;

    ClipboardFormat(String mimeType) {
        this.mimeType = mimeType;
    }

    public static ClipboardFormat fromValue(String value) throws NoSuchFieldException {
        for (ClipboardFormat format : values()) {
            if (format.mimeType.equals(value)) return format;
        }
        throw new NoSuchFieldException("No such clipboard content format: " + value);
    }
}
