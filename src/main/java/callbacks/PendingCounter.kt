package callbacks

typealias PendingCounter = app.platform.bridge.PlatformBridgeHandler
