/*
 * Gives o3.w0_2 the public name LogLevel.
 */
package purchases

typealias LogLevel = o3.w0_2
