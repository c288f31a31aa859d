/*
 * FlowStep is another name for PlatformBridgeHandler, not a separate type.
 */
package flowsteps

typealias FlowStep = app.platform.bridge.PlatformBridgeHandler
