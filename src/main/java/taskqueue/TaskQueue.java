package taskqueue;

import java.util.concurrent.Executor;

/** The queue a channel's messages are handled on. */
public interface TaskQueue extends Executor {
}
