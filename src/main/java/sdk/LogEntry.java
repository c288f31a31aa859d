package sdk;

/** A log record of the SDK. */
public interface LogEntry {
}
