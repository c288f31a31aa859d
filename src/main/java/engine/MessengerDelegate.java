/*
 * setMessageHandler and attachHandler fill a map keyed by channel name. sendBinaryMessage looks up
 * the channel and calls the handler directly, or through the TaskQueue the handler was registered
 * with; buildChannel makes such queues.
 */
package engine;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import messaging.BinaryHandler;
import messaging.Messenger;
import messaging.ReplyCallback;
import messaging.TaskQueueOptions;
import taskqueue.TaskQueue;

/**
 * The in-process message dispatcher: a message goes to the handler set for its channel, on that
 * handler's queue if it has one, and the handler's reply goes back to the sender. A channel with
 * no handler gets the empty reply.
 */
public class MessengerDelegate implements Messenger {
    /**
     * A ConcurrentHashMap, so handlers may be set and messages sent from different threads; a null
     * channel name throws NullPointerException.
     */
    private final Map<String, BinaryHandler> handlers = new ConcurrentHashMap<>();

    @Override
    public TaskQueue buildChannel(TaskQueueOptions options) {
        // Each call makes its own view of the IO dispatcher that runs at most one task at a time,
        // so tasks on one queue never overlap.
        CoroutineDispatcher serial = Dispatchers.getIO().limitedParallelism(1, null);
        return task -> serial.dispatch(EmptyCoroutineContext.INSTANCE, task);
    }

    @Override
    public void sendBinaryMessage(String channel, ByteBuffer message, ReplyCallback callback) {
        // A missing callback becomes a no-op, so a handler can always call reply.
        ReplyCallback reply = callback != null ? callback : ignored -> { };
        BinaryHandler handler = handlers.get(channel);
        if (handler == null) {
            // With no handler, the empty reply is sent at once on the sender's thread.
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryHandler handler, TaskQueue queue) {
        if (handler == null) {
            // A null handler unregisters the channel, whatever queue is given.
            handlers.remove(channel);
        } else if (queue == null) {
            handlers.put(channel, handler);
        } else {
            // The wrapper posts each message to queue, so the handler runs there rather than on
            // the sender's thread. A later call for the same channel replaces this wrapper.
            handlers.put(channel, (message, reply) -> queue.execute(() -> handler.onMessage(message, reply)));
        }
    }

    @Override
    public void attachHandler(String channel, BinaryHandler handler) {
        setMessageHandler(channel, handler, null);
    }
}
