/*
 * Collects settings for a RenderDevice and builds it with newInstance. newInstance takes the EGL
 * display, initializing the default one when none is set. It wraps the display in an EglBackend
 * with the queue count, name and tracker, and passes either the fixed EGLConfig or the config
 * chooser to the device's context setup. Setters return the builder for chaining.
 * getDefault2DConfigChooser supplies a ready-made chooser for 2D work.
 */
package render.gl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;

import com.taobao.drabelor.tracking.AbstractTracker;
import com.taobao.drabelor.tracking.TrackerRegistry;

import java.util.function.Consumer;

public class RenderDeviceBuilder {
    /**
     * Handed to EglBackend; the device then creates as many threads as the backend reports
     * surfaces.
     */
    public int commandQueueCount = 1;

    public String instanceName = "DefaultCommandQueue";

    /**
     * When set, newInstance uses it instead of configChooser.
     */
    public EGLConfig config;

    public EGLDisplay display;

    public EglConfigChooser configChooser;

    public Consumer<RenderDevice> deviceInitializedCallback;

    public int surfaceWidth = 1;

    public int surfaceHeight = 1;

    /**
     * Defaults to the shared registry tracker and is handed to EglBackend.
     */
    public AbstractTracker tracker = TrackerRegistry.TRACKER;

    public RenderDeviceBuilder() {
    }

    public static EglConfigChooser getDefault2DConfigChooser() {
        // Each call returns a new chooser. Requirements come first: at least 8 bits for red,
        // green, blue and alpha, with no minimum for stencil or depth. Then come preferences for
        // configs that are both pbuffer and window capable, for ES3 and ES2 rendering, for
        // recordable configs, and for configs without a caveat over slow ones. Last come smaller
        // buffer sizes, sample counts and config ids.
        return new EglConfigChooser()
            .least(EGL14.EGL_RED_SIZE, 8, 0)
            .least(EGL14.EGL_GREEN_SIZE, 8, 0)
            .least(EGL14.EGL_BLUE_SIZE, 8, 0)
            .least(EGL14.EGL_ALPHA_SIZE, 8, 0)
            .least(EGL14.EGL_STENCIL_SIZE, 0, 0)
            .least(EGL14.EGL_DEPTH_SIZE, 0, 0)

            // prefer a config that is both pbuffer and window renderable
            .preferBitmask(EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT | EGL14.EGL_WINDOW_BIT, 0)
            // the another is window renderable
            .preferBitmask(EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT, 0)

            // get the best supported config we could
            .preferBitmask(EGL14.EGL_RENDERABLE_TYPE, EGLExt.EGL_OPENGL_ES3_BIT_KHR | EGL14.EGL_OPENGL_ES2_BIT, 0)
            .preferBitmask(EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, 0)
            .preferBitmask(EGL14.EGL_CONFORMANT, EGL14.EGL_OPENGL_ES2_BIT, 0)
            .preferBitmask(EGL14.EGL_CONFORMANT, EGLExt.EGL_OPENGL_ES3_BIT_KHR, 0)

            .prefer(EGLExt.EGL_RECORDABLE_ANDROID, EGL14.EGL_TRUE, 0)
            .prefer(12334, EGL14.EGL_TRUE, 0)

            // accelerated?
            .prefer(EGL14.EGL_CONFIG_CAVEAT, EGL14.EGL_NONE, 0)
            .prefer(EGL14.EGL_CONFIG_CAVEAT, EGL14.EGL_SLOW_CONFIG, 0)

            .smaller(EGL14.EGL_BUFFER_SIZE)

            // we do not need multi-sample
            .smaller(EGL14.EGL_SAMPLE_BUFFERS)
            .smaller(EGL14.EGL_SAMPLES)

            .smaller(EGL14.EGL_CONFIG_ID);
    }

    public RenderDevice newInstance() {
        EGLDisplay display = this.display;
        if (display == null) {
            // With no display supplied, the default display is fetched and initialized here, and
            // the major and minor version outputs are discarded. A display passed to setDisplay is
            // used without eglInitialize.
            display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            EGL14.eglInitialize(display, new int[1], 0, new int[1], 0);
        }

        final RenderBackend driver = new EglBackend(
            display,
            commandQueueCount,
            instanceName,
            tracker
        );

        Object deviceConfig;
        // An explicit EGLConfig wins over the chooser. If neither is set, null is passed through
        // to the backend's initialize.
        if (config != null) {
            deviceConfig = config;
        } else {
            deviceConfig = configChooser;
        }

        // The device starts its threads and schedules context creation at once. The initialized
        // callback later runs on queue 0's thread.
        return new RenderDevice(driver, deviceConfig, deviceInitializedCallback);
    }

    public RenderDeviceBuilder setDefaultSurfaceSize(int surfaceWidth, int surfaceHeight) {
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
        return this;
    }

    public RenderDeviceBuilder setCommandQueueCount(int commandQueueCount) {
        this.commandQueueCount = commandQueueCount;
        return this;
    }

    public RenderDeviceBuilder setConfig(EGLConfig config) {
        this.config = config;
        return this;
    }

    public RenderDeviceBuilder setConfigChooser(EglConfigChooser configChooser) {
        this.configChooser = configChooser;
        return this;
    }

    public RenderDeviceBuilder setDeviceInitializedCallback(Consumer<RenderDevice> deviceInitializedCallback) {
        this.deviceInitializedCallback = deviceInitializedCallback;
        return this;
    }

    public RenderDeviceBuilder setDisplay(EGLDisplay display) {
        this.display = display;
        return this;
    }

    public RenderDeviceBuilder setInstanceName(String instanceName) {
        this.instanceName = instanceName;
        return this;
    }

    public RenderDeviceBuilder setTracker(AbstractTracker tracker) {
        this.tracker = tracker;
        return this;
    }
}
