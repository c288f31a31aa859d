/*
 * Handlers are bound by channel name. They are bound either on a task queue that buildChannel
 * makes from options, or directly with attachHandler.
 */
package messaging;

import java.nio.ByteBuffer;

import taskqueue.TaskQueue;

/** Sends binary messages on named channels and takes the handlers that answer them. */
public interface Messenger {
    TaskQueue buildChannel(TaskQueueOptions options);

    void sendBinaryMessage(String channel, ByteBuffer message, ReplyCallback callback);

    void setMessageHandler(String channel, BinaryHandler handler, TaskQueue queue);

    void attachHandler(String channel, BinaryHandler handler);
}
