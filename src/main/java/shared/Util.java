/*
 * Launches one coroutine in GlobalScope that runs forwarder.forward for the subscriber, passing
 * the coroutine's continuation wrapped in a ContFrame.
 */
package shared;

import app.platform.bridge.RecordForwarder;

import continuation.ContFrame;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import sdk.Subscriber;

public final class Util {
    /**
     * Starts handing the forwarder's records to the subscriber until the returned job is
     * cancelled. Unconfined, so a record reaches the subscriber in the thread that posts it.
     */
    public static Job subscribe(Subscriber subscriber, RecordForwarder forwarder) {
        // UNDISPATCHED starts the body in the caller's thread before launch returns; GlobalScope
        // gives the job no parent, so no parent cancellation reaches it.
        return BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.UNDISPATCHED,
                (scope, frame) -> forwarder.forward(subscriber, new ContFrame((Continuation) frame)));
    }
}
