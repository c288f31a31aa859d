/*
 * Suspend function objects that choose their work by kind; StoreStep and StoreCompletion share the
 * store's collectors counter.
 */
package app.login

import android.content.Intent

/** Kind 0 counts a collector of the data flow in; kind 2 is the state its collection starts from. */
class StoreStep(private val store: DataStoreCore, completion: Any?, private val kind: Int) : suspend (Any?) -> Any? {
    /**
     * Every kind other than 0 reads the state, so a start state passes through readState's mutex
     * and migrations.
     */
    override suspend fun invoke(arg: Any?): Any? = if (kind == 0) store.collectors.incrementAndGet() else store.readState()
}

/** Kind 0 drops data no newer than the start state; kind 7 builds the text share intent from the params. */
class StoreAction(private val first: Any?, private val second: Any?, completion: Any?, private val kind: Int) : suspend (Any?) -> Any? {
    constructor(start: StoreState, completion: Any?, kind: Int) : this(start, null, completion, kind)

    override suspend fun invoke(arg: Any?): Any? {
        // True means drop: with a start at version 2, Data of version 2 is dropped and version 3
        // kept; any non-Data value gives false.
        if (kind == 0) return arg is LoadedState && arg.version <= (first as StoreState).version
        val params = second as Map<*, *>
        // text must be a String or the cast throws; a missing subject is put as null.
        return Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, params["text"] as String)
            .putExtra(Intent.EXTRA_SUBJECT, params["subject"] as String?)
    }
}

/** Counts a collector of the data flow out when its collection ends. */
class StoreCompletion(private val store: DataStoreCore, completion: Any?) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(collector: Any?, cause: Any?): Any? = store.collectors.decrementAndGet()
}
