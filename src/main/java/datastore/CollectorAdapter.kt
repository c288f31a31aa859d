/*
 * Maps each cache state. Data emits its value downstream, ReadFailure throws its error into the
 * collector, and any other state, such as Uninitialized or Final, fails with
 * IllegalStateException.
 */
package datastore

import flow.Emitter

/** Kind 0: the map stage of the data flow, from cache states to values. */
class CollectorAdapter(private val downstream: Emitter, private val kind: Int) : Emitter {
    override suspend fun emit(value: Any?) = when (value) {
        is Data -> downstream.emit(value.value)
        is ReadFailure -> throw value.error
        else -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
    }
}
