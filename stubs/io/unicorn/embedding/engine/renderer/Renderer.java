// Stand-in for the unicorn engine's renderer (what FlutterEngine.getRenderer() returns). Plain stand-in:
// no native rendering, so no frame is ever drawn; it keeps the viewport metrics, the display listeners,
// the flags set on it and tells the swap listener when a requested surface swap is done.
package io.unicorn.embedding.engine.renderer;

import java.util.HashSet;
import java.util.Set;

public class Renderer {
    /** Size, density and insets of the view the engine draws into, in physical pixels. */
    public static final class ViewportMetrics {
        public float devicePixelRatio = 1.0f;
        public int width = 0;
        public int height = 0;
        public int paddingTop = 0;
        public int paddingRight = 0;
        public int paddingBottom = 0;
        public int paddingLeft = 0;
        public int viewInsetTop = 0;
        public int viewInsetRight = 0;
        public int viewInsetBottom = 0;
        public int viewInsetLeft = 0;
        public int systemGestureInsetTop = 0;
        public int systemGestureInsetRight = 0;
        public int systemGestureInsetBottom = 0;
        public int systemGestureInsetLeft = 0;
    }

    public interface OnSwapSurfaceListener {
        void onSwapSurfaceCompleted();
    }

    private final Set<FlutterUiDisplayListener> displayListeners = new HashSet<>();
    private ViewportMetrics viewportMetrics;
    private boolean displayingFlutterUi;
    private boolean semanticsEnabled;
    private boolean softwareRendering;
    private boolean swapSurface;
    private OnSwapSurfaceListener swapListener;
    private RenderSurface surface;

    public boolean isDisplayingFlutterUi() {
        return displayingFlutterUi;
    }

    public void resetDisplayingFlags() {
        displayingFlutterUi = false;
    }

    public void addIsDisplayingFlutterUiListener(FlutterUiDisplayListener listener) {
        displayListeners.add(listener);
    }

    public void removeIsDisplayingFlutterUiListener(FlutterUiDisplayListener listener) {
        displayListeners.remove(listener);
    }

    /** Called by a render surface when it is attached: the renderer draws into it from now on. */
    public void startRenderingToSurface(RenderSurface surface) {
        this.surface = surface;
        if (swapSurface) {
            swapSurface = false;
            if (swapListener != null) {
                swapListener.onSwapSurfaceCompleted();
            }
        }
    }

    public void stopRenderingToSurface() {
        surface = null;
        if (displayingFlutterUi) {
            displayingFlutterUi = false;
            for (FlutterUiDisplayListener listener : new HashSet<>(displayListeners)) {
                listener.onFlutterUiNoLongerDisplayed();
            }
        }
    }

    public RenderSurface getSurface() {
        return surface;
    }

    public void setSemanticsEnabled(boolean enabled) {
        semanticsEnabled = enabled;
    }

    public boolean isSoftwareRenderingEnabled() {
        return softwareRendering;
    }

    public void setViewportMetrics(ViewportMetrics metrics) {
        viewportMetrics = metrics;
    }

    public void needSwapSurface(boolean need) {
        swapSurface = need;
    }

    public void setOnSwapSurfaceListener(OnSwapSurfaceListener listener) {
        swapListener = listener;
    }
}
