/*
 * Answers one decoded channel call by reporting through the given result.
 */
package messaging;

import common.ChannelCall;
import systemchannels.MethodResult;

public interface MethodCallHandler {
    void onMethodCall(ChannelCall call, MethodResult result);
}
