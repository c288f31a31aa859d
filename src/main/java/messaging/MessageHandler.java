/*
 * Takes an accessibility payload together with the channel call that serves as its reply.
 */
package messaging;

import common.ChannelCall;

public interface MessageHandler {
    void handleAccessibilityMessage(Object payload, ChannelCall reply);
}
