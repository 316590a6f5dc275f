// Stand-in for the unicorn engine (io.unicorn.embedding.engine.FlutterEngine). Plain stand-in: no JS or
// render engine; it holds the native interface, renderer, platform views controller and channels a view
// and component use.
package io.unicorn.embedding.engine;

import io.unicorn.embedding.engine.renderer.Renderer;
import io.unicorn.embedding.engine.systemchannels.EngineChannel;
import io.unicorn.embedding.engine.systemchannels.LifecycleChannel;
import io.unicorn.plugin.platform.PlatformViewsController;

public class FlutterEngine {
    private final FlutterJNI flutterJNI = new FlutterJNI();
    private final Renderer renderer = new Renderer();
    private final PlatformViewsController platformViewsController = new PlatformViewsController();
    private final LifecycleChannel lifecycleChannel = new LifecycleChannel();
    private final EngineChannel engineChannel = new EngineChannel();

    public FlutterJNI getFlutterJNI() {
        return flutterJNI;
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public PlatformViewsController getPlatformViewsController() {
        return platformViewsController;
    }

    public LifecycleChannel getLifecycleChannel() {
        return lifecycleChannel;
    }

    public EngineChannel getEngineChannel() {
        return engineChannel;
    }

    public void destroy() {
    }
}
