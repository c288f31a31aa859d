/*
 * datastore.Data under a second name; both are one type.
 */
package store

typealias Snapshot = datastore.Data
