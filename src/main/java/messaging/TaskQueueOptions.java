package messaging;

/** The options of a background queue: it runs one message at a time. */
public final class TaskQueueOptions {
}
