// Stand-in for the unicorn engine's host delegate (io.unicorn.embedding.android.FlutterActivityAndFragmentDelegate):
// finds the engine for its Host (cached in registry.EngineRegistry under the host's engine id, else provided
// by the host), makes a FlutterView in the host's render mode attached to it, forwards the lifecycle to the
// engine's lifecycle channel and releases the engine with the host when asked. Plain stand-in: the engine
// renders nothing, so the first frame never comes and a splash view stays.
package io.unicorn.embedding.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import io.unicorn.embedding.engine.FlutterEngine;
import io.unicorn.embedding.engine.FlutterShellArgs;
import io.unicorn.embedding.engine.renderer.FlutterUiDisplayListener;

import registry.EngineRegistry;

public class FlutterActivityAndFragmentDelegate {
    /** What the delegate asks of the component or screen that hosts it. */
    public interface Host extends SplashScreenProvider, FlutterEngineProvider, FlutterEngineConfigurator,
            FlutterUiDisplayListener {
        Context getContext();

        Activity getActivity();

        Lifecycle getLifecycle();

        FlutterShellArgs getFlutterShellArgs();

        String getCachedEngineId();

        boolean shouldDestroyEngineWithHost();

        RenderMode getRenderMode();

        TransparencyMode getTransparencyMode();

        boolean shouldAttachEngineToActivity();

        boolean shouldRestoreAndSaveState();

        void onFlutterSurfaceViewCreated(FlutterSurfaceView flutterSurfaceView);

        void onFlutterTextureViewCreated(FlutterTextureView flutterTextureView);
    }

    private Host host;
    private FlutterEngine flutterEngine;
    private FlutterView flutterView;
    private boolean isFlutterEngineFromHost;

    private final FlutterUiDisplayListener uiDisplayListener = new FlutterUiDisplayListener() {
        @Override
        public void onFlutterUiDisplayed() {
            host.onFlutterUiDisplayed();
        }

        @Override
        public void onFlutterUiNoLongerDisplayed() {
            host.onFlutterUiNoLongerDisplayed();
        }
    };

    public FlutterActivityAndFragmentDelegate(Host host) {
        this.host = host;
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }

    public boolean isFlutterEngineFromHost() {
        return isFlutterEngineFromHost;
    }

    public void onAttach(Context context) {
        if (flutterEngine == null) {
            setupFlutterEngine(context);
        }
        host.configureFlutterEngine(flutterEngine);
    }

    private void setupFlutterEngine(Context context) {
        String cachedEngineId = host.getCachedEngineId();
        if (cachedEngineId != null) {
            flutterEngine = EngineRegistry.getInstance().get(cachedEngineId);
            isFlutterEngineFromHost = true;
            if (flutterEngine == null) {
                throw new IllegalStateException("The requested cached FlutterEngine did not exist in the engine registry: '"
                        + cachedEngineId + "'");
            }
            return;
        }
        flutterEngine = host.provideFlutterEngine(context);
        if (flutterEngine != null) {
            isFlutterEngineFromHost = true;
            return;
        }
        flutterEngine = new FlutterEngine();
        isFlutterEngineFromHost = false;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = host.getContext();
        if (host.getRenderMode() == RenderMode.texture) {
            FlutterTextureView textureView = new FlutterTextureView(context);
            textureView.setOpaque(host.getTransparencyMode() == TransparencyMode.opaque);
            host.onFlutterTextureViewCreated(textureView);
            flutterView = new FlutterView(context, textureView);
        } else {
            FlutterSurfaceView surfaceView = new FlutterSurfaceView(context,
                    host.getTransparencyMode() == TransparencyMode.transparent);
            host.onFlutterSurfaceViewCreated(surfaceView);
            flutterView = new FlutterView(context, surfaceView);
        }
        flutterView.addOnFirstFrameRenderedListener(uiDisplayListener);
        flutterView.attachToFlutterEngine(flutterEngine);

        SplashScreen splashScreen = host.provideSplashScreen();
        if (splashScreen == null) {
            return flutterView;
        }
        final FrameLayout splashContainer = new FrameLayout(context);
        splashContainer.addView(flutterView);
        final View splashView = splashScreen.createSplashView(context, savedInstanceState);
        splashContainer.addView(splashView);
        final SplashScreen shownSplash = splashScreen;
        flutterView.addOnFirstFrameRenderedListener(new FlutterUiDisplayListener() {
            @Override
            public void onFlutterUiDisplayed() {
                flutterView.removeOnFirstFrameRenderedListener(this);
                shownSplash.transitionToFlutter(new Runnable() {
                    @Override
                    public void run() {
                        splashContainer.removeView(splashView);
                    }
                });
            }

            @Override
            public void onFlutterUiNoLongerDisplayed() {
            }
        });
        return splashContainer;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        if (flutterEngine != null) {
            flutterEngine.getLifecycleChannel().appIsResumed();
        }
    }

    public void onPause() {
        if (flutterEngine != null) {
            flutterEngine.getLifecycleChannel().appIsInactive();
        }
    }

    public void onStop() {
        if (flutterEngine != null) {
            flutterEngine.getLifecycleChannel().appIsPaused();
        }
    }

    public void onDestroyView() {
        if (flutterView != null) {
            flutterView.detachFromFlutterEngine();
            flutterView.removeOnFirstFrameRenderedListener(uiDisplayListener);
        }
    }

    public void onDetach() {
        if (flutterEngine == null) {
            return;
        }
        host.cleanUpFlutterEngine(flutterEngine);
        if (host.shouldDestroyEngineWithHost()) {
            flutterEngine.destroy();
        }
    }

    public void release() {
        host = null;
        flutterEngine = null;
        flutterView = null;
    }

    public void onTrimMemory(int level) {
    }

    /** Size the view is laid out at before it is shown. */
    public void onPreRendering(int width, int height) {
        if (flutterView != null) {
            flutterView.setViewportMetrics(new int[]{width, height});
        }
    }

    public void onScreenRendering() {
        if (flutterEngine != null) {
            flutterEngine.getLifecycleChannel().appIsResumed();
        }
    }

    public void offScreenRendering() {
        if (flutterEngine != null) {
            flutterEngine.getLifecycleChannel().appIsInactive();
        }
    }

    public void convertToSurfaceView() {
        if (flutterView != null) {
            flutterView.convertToSurfaceView();
        }
    }

    public void convertToTextureView() {
        if (flutterView != null) {
            flutterView.convertToTextureView();
        }
    }

    public void validRenderSurface() {
        if (flutterView != null) {
            flutterView.validRenderSurface();
        }
    }

    public void invalidRenderSurface() {
        if (flutterView != null) {
            flutterView.invalidRenderSurface();
        }
    }
}
