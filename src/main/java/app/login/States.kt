/*
 * Local names for datastore's state types; each alias is the same class.
 */
package app.login

typealias StoreState = datastore.State

typealias LoadedState = datastore.Data

typealias FailedReadState = datastore.ReadFailure

typealias FinalState = datastore.Final

typealias UninitializedState = datastore.Uninitialized
