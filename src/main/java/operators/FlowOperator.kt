/*
 * Gives EventChannel a second name; both names refer to the same type.
 */
package operators

typealias FlowOperator = events.EventChannel
