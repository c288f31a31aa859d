/*
 * executeAsync takes a Resumable as its last argument, in the frame style; getDelegate gives a
 * DataFlow of the values.
 */
package datastore;

import coroutines.Resumable;
import flow.DataFlow;
import functions.Transform;

/** A data store: update its value with a transform, or read the flow of its values. */
public interface Store {
    Object executeAsync(Transform action, Resumable frame);

    DataFlow getDelegate();
}
