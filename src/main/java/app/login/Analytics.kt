/*
 * Gives StoreWorker a second name; both refer to one class.
 */
package app.login

typealias Analytics = store.StoreWorker
