// Stand-in for the unicorn engine's platform views controller: keeps the view and renderer the
// engine's platform views are laid over.
package io.unicorn.plugin.platform;

import android.view.View;

import io.unicorn.embedding.engine.renderer.Renderer;

public class PlatformViewsController {
    private View hostView;
    private Renderer renderer;

    public void attachToFlutterRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public void attachToView(View view) {
        hostView = view;
    }

    public void detachFromView() {
        hostView = null;
    }
}
