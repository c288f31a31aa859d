/*
 * Posting and registering are separate calls, and delivery is left to each implementation.
 */
package sdk;

/** Takes log records and the subscribers that receive them. */
public interface RecordListener {
    void postLogRecord(LogEntry logRecord);

    void registerListener(Subscriber callback);
}
