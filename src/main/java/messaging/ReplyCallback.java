/*
 * Gets called once with the reply of one message.
 */
package messaging;

import java.nio.ByteBuffer;

/** Takes the encoded reply to a message; null is the empty reply. */
public interface ReplyCallback {
    void reply(ByteBuffer reply);
}
