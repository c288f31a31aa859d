/*
 * Bridges a record channel to a subscriber. forward collects the channel with an emitter that
 * calls onRecord for each record and returns Unit, and hands back collectInto's result for the
 * frame.
 */
package app.platform.bridge;

import continuation.Resumption;

import events.EventChannel;

import flow.Emitter;

import kotlin.Unit;

import sdk.Subscriber;

/** Kind 19, the only one: hands each record of the stream to a subscriber. */
public final class RecordForwarder {
    private final EventChannel records;

    public RecordForwarder(EventChannel records, int kind) {
        this.records = records;
    }

    public Object forward(Subscriber subscriber, Resumption frame) {
        return records.collectInto((Emitter) (record, next) -> {
            subscriber.onRecord(record);
            return Unit.INSTANCE;
        }, frame);
    }
}
