/*
 * Gives j4.p0_2 the name Topic.
 */
package remoteconfig

typealias Topic = j4.p0_2
