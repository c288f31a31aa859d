/*
 * Takes a raw message buffer together with the callback that carries its reply.
 */
package messaging;

import java.nio.ByteBuffer;

public interface BinaryHandler {
    void onMessage(ByteBuffer message, ReplyCallback reply);
}
