// Stands in for the UI engine's native interface: only its surface-control flag, no native code.
package io.flutter.embedding.engine;

public class FlutterJNI {
    public boolean surfaceControlEnabled;

    public boolean IsSurfaceControlEnabled() {
        // Returns a plain field, where the engine's FlutterJNI asks its native code.
        return surfaceControlEnabled;
    }
}
