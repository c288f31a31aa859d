/*
 * The parameter is typed Object, so each receiver casts it to that Pair.
 */
package sdk;

/** Receives each record posted after it subscribed, with its attachments: a Pair of the LogEntry and a List. */
public interface Subscriber {
    void onRecord(Object record);
}
