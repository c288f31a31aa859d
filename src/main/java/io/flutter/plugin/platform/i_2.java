/*
 * Holds the factory registry, the context and the FlutterJNI handle used to create platform views.
 * It also holds g, a SparseArray of the created views keyed by their int id.
 */
package io.flutter.plugin.platform;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import io.flutter.embedding.engine.FlutterJNI;

/** The platform views controller of "flutter/platform_views_2": the views it created, by id, in g. */
public final class i_2 {
    public final ViewRegistry a;
    public final Context b;
    public final FlutterJNI d;
    public final SparseArray<View> g = new SparseArray<>();

    public i_2(ViewRegistry a, Context b, FlutterJNI d) {
        this.a = a;
        this.b = b;
        this.d = d;
    }
}
