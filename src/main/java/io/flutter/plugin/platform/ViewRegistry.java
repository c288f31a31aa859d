/*
 * Keeps one factory per view type in a plain HashMap; putting a type again replaces its factory.
 */
package io.flutter.plugin.platform;

import java.util.HashMap;
import java.util.Map;

/** The view factories, by view type. */
public final class ViewRegistry {
    public final Map<String, ViewFactory> a = new HashMap<>();
}
