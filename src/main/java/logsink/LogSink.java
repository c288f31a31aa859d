/*
 * Takes each log line as one untyped map.
 */
package logsink;

import java.util.Map;

/** Delivers log lines to the UI side. */
public interface LogSink {
    void send(Map line);
}
