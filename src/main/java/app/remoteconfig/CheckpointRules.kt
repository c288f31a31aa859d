/*
 * Gives Topic a second name; no new type is defined.
 */
package app.remoteconfig

typealias CheckpointRules = remoteconfig.Topic
