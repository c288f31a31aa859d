/*
 * Gives two app.login types store-local names; the updateData method of InitApi takes a suspending
 * transform from Any? to Any?.
 */
package store

typealias StoreCore = app.login.DataStoreCore

typealias StoreMessage = app.login.UpdateMessage

/** What initialization tasks of a store may do: update its data. */
interface InitApi {
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any?
}
