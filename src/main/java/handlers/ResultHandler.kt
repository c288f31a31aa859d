/*
 * ResultHandler is another name for MethodResult, not a separate type.
 */
package handlers

typealias ResultHandler = systemchannels.MethodResult
