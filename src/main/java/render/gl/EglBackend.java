/*
 * Sets up and drives EGL contexts for a fixed number of slots, each slot pairing a context with an
 * optional offscreen surface. Slot 0 is initialized first: it picks a config, creates the primary
 * context and, when a context cannot be made current without a surface, creates 1x1 pbuffers for
 * every slot; later slots get contexts that share objects with slot 0. Window surfaces are built
 * from the stored config and wrapped in EglRenderOutput, which makeCurrent and swapBuffers unwrap.
 * Support for presentation timestamps is detected once at construction and gates timestamping in
 * swapBuffers.
 */
package render.gl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

import androidx.annotation.Nullable;

import com.taobao.drabelor.opengl.EGLException;
import com.taobao.drabelor.tracking.AbstractTracker;

import gl.query.EglDescription;
import gl.query.EglQuery;

import app.log.Logger;

public class EglBackend extends RenderBackend {
    public final EGLDisplay display;
    /**
     * Bitmask of detected EGL extensions; only ANDROID_PRESENTATION_TIME_BIT is ever set here.
     */
    public final int extensionFlags;
    public final AbstractTracker errorHandler;
    public final int contextCount;
    public final String name;
    /**
     * Indexed by slot; entries stay EGL_NO_CONTEXT until initContexts fills them, and
     * destroyContext puts the placeholder back.
     */
    public final EGLContext[] contexts;
    /**
     * One pbuffer per slot, created only when surfaceless binding fails; otherwise every entry
     * stays EGL_NO_SURFACE and contexts are bound without a drawable.
     */
    public final EGLSurface[] surfaces;
    public static final String ANDROID_presentation_time = "EGL_ANDROID_presentation_time";
    public static final int ANDROID_PRESENTATION_TIME_BIT = 1 << 0;
    /**
     * Substring match on the extension list; a null list yields 0, so a failed query just disables
     * timestamps.
     */
    public static int hasPresentationTimeExtension(@Nullable final String extensions) {
        return (extensions != null && extensions.contains(ANDROID_presentation_time)) ? ANDROID_PRESENTATION_TIME_BIT : 0;
    }
    public EglBackend(final EGLDisplay display, final int contextCount, final String name, final AbstractTracker errorHandler) {
        this.display = display;
        this.contextCount = contextCount;
        this.name = name;
        this.contexts = new EGLContext[contextCount];
        this.surfaces = new EGLSurface[contextCount];
        for (int i = 0; i < contextCount; ++i) {
            this.contexts[i] = EGL14.EGL_NO_CONTEXT;
            this.surfaces[i] = EGL14.EGL_NO_SURFACE;
        }
        // The display must already be initialized for this query to return the extension list.
        final String extensions = EGL14.eglQueryString(display, EGL14.EGL_EXTENSIONS);
        this.extensionFlags = hasPresentationTimeExtension(extensions);
        this.errorHandler = errorHandler;
    }

    @SuppressWarnings("RedundantThrows")
    public final int initContexts(Object config) throws Exception {
        EGLConfig eglConfig = null;
        // Accepts either a ready EGLConfig or an EglConfigChooser to run against the display; any
        // other type fails the cast with ClassCastException.
        if (config instanceof EGLConfig) {
            eglConfig = (EGLConfig) config;
        } else {
            final EglConfigChooser configChooser = (EglConfigChooser) config;
            final EGLConfig choosedConfig = configChooser.choose(this.display);
            eglConfig = choosedConfig;
        }

        // Kept for createSurface, so window surfaces use the same config as the contexts.
        this.config = eglConfig;

        int glesVersion;
        {
            final int mask = getConfigAttrib(this.display, eglConfig, EGL14.EGL_RENDERABLE_TYPE);
            // Picks ES 3 when the config's renderable-type mask has the ES3 bit, otherwise 2; the
            // same version is requested for every context.
            if ((EGLExt.EGL_OPENGL_ES3_BIT_KHR & mask) > 0) {
                glesVersion = 3;
            } else {
                glesVersion = 2;
            }
        }
        Logger.fi("EGL", "creating a v%d context", glesVersion);
        {
            final int[] attrs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, glesVersion, EGL14.EGL_NONE};
            // The primary context shares with nothing; every auxiliary context below shares with
            // it.
            this.contexts[0] = EGL14.eglCreateContext(this.display, eglConfig, EGL14.EGL_NO_CONTEXT, attrs, 0);
            if (EGL14.EGL_NO_CONTEXT == this.contexts[0]) {
                throw new EGLException();
            }
        }

        // test surfaceless
        {
            // Binding with no surfaces succeeds only where surfaceless contexts work; on success
            // context 0 stays current on this thread with no drawable.
            if (EGL14.eglMakeCurrent(this.display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, this.contexts[0])) {
                Logger.i("EGL", "EGL_KHR_surfaceless_context is supported");
            } else {
                Logger.i("EGL", "EGL_KHR_surfaceless_context not supported");
                final int[] attrs = {EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE};
                // A 1x1 pbuffer is the smallest drawable that lets context 0 become current.
                this.surfaces[0] = EGL14.eglCreatePbufferSurface(this.display, eglConfig, attrs, 0);
                if (EGL14.EGL_NO_SURFACE == this.surfaces[0]) {
                    throw new EGLException();
                }
                if (!EGL14.eglMakeCurrent(this.display, this.surfaces[0], this.surfaces[0], this.contexts[0])) {
                    throw new EGLException();
                }
                // Every other slot gets its own pbuffer now, so makeCurrentAt can bind it later.
                for (int i = 1; i < this.contextCount; ++i) {
                    this.surfaces[i] = EGL14.eglCreatePbufferSurface(this.display, eglConfig, attrs, 0);
                    if (EGL14.EGL_NO_SURFACE == this.surfaces[i]) {
                        throw new EGLException();
                    }
                }
            }
        }

        // create auxiliary contexts
        for (int i = 1; i < this.contextCount; ++i) {
            final int[] attrs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, glesVersion, EGL14.EGL_NONE};
            // Sharing with context 0 lets textures and buffers made in one slot be used in the
            // others.
            this.contexts[i] = EGL14.eglCreateContext(this.display, eglConfig, this.contexts[0], attrs, 0);
            if (EGL14.EGL_NO_CONTEXT == this.contexts[i]) {
                throw new EGLException();
            }
        }

        // Either 2 or 3; initialize hands it back to the caller for slot 0.
        return glesVersion;
    }

    /**
     * Unlike the chooser's lookup, a failed query throws instead of using a fallback.
     */
    public final int getConfigAttrib(EGLDisplay dpy, EGLConfig config, int attribute) throws Exception {
        final int[] value = new int[1];
        if (!EGL14.eglGetConfigAttrib(dpy, config, attribute, value, 0)) {
            throw new EGLException();
        }
        return value[0];
    }

    /**
     * Null until initContexts runs, so createSurface must not be called before slot 0 is
     * initialized.
     */
    public EGLConfig config = null;

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int initialize(int index, Object config) throws Exception {
        // Slot 0 does the whole setup and must come first, since other slots only bind handles it
        // created; config is ignored for them.
        if (0 == index) {
            return initContexts(config);
        } else {
            return makeCurrentAt(index);
        }
    }

    public final int makeCurrentAt(final int index) throws Exception {
        // Binds the slot's context with its pbuffer, or with no surface when surfaceless binding
        // worked, on the calling thread.
        if (!EGL14.eglMakeCurrent(this.display, surfaces[index], surfaces[index], contexts[index])) {
            throw new EGLException();
        }
        return 0;
    }

    @Override
    public int getSurfaceCount() {
        return this.contextCount;
    }

    @Override
    public void destroyContext(final int index) {
        // Releases whatever is current on this thread first, so the context being destroyed is not
        // left bound here.
        EGL14.eglMakeCurrent(this.display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        // Only slots that got a pbuffer in the fallback path own a surface to destroy.
        if (EGL14.EGL_NO_SURFACE != this.surfaces[index]) {
            EGL14.eglDestroySurface(this.display, this.surfaces[index]);
            this.surfaces[index] = EGL14.EGL_NO_SURFACE;
        }
        EGL14.eglDestroyContext(this.display, this.contexts[index]);
        this.contexts[index] = EGL14.EGL_NO_CONTEXT;
    }

    @Override
    public RenderOutput createSurface(final Object window) {
        final int[] attrs = {EGL14.EGL_NONE};
        final EGLSurface surface = EGL14.eglCreateWindowSurface(display, config, window, attrs, 0);
        if (EGL14.EGL_NO_SURFACE == surface) {
            // The failure goes to the error handler with code 0, and an output wrapping
            // EGL_NO_SURFACE is still returned.
            this.errorHandler.sendError(0, new EGLException("eglCreateWindowSurface"));
        }
        return new EglRenderOutput(this, surface);
    }

    @Override
    public boolean makeCurrent(final int index, final RenderOutput genericSurface) {
        final EglRenderOutput eglSurface = (EglRenderOutput) genericSurface;
        final EGLContext context = this.contexts[index];
        // A null output means the slot's default drawable: its pbuffer, or no surface in the
        // surfaceless case.
        if (null == eglSurface) {
            final EGLSurface surface = surfaces[index];
            final boolean result = EGL14.eglMakeCurrent(this.display, surface, surface, context);
            if (!result) {
                Logger.fe("EGL", "failed to switch to the default surface: %d", EGL14.eglGetError());
            }
            return result;
        } else {
            final EGLSurface surface = eglSurface.getSurface();
            final boolean result = EGL14.eglMakeCurrent(this.display, surface, surface, context);
            if (!result) {
                Logger.e("EGL", "failed to set current surface: " + EGL14.eglGetError());
            }
            return result;
        }
    }

    @Override
    public boolean swapBuffers(final int index, final RenderOutput genericSurface) {
        final EglRenderOutput eglSurface = (EglRenderOutput) genericSurface;
        final EGLSurface surface = eglSurface.getSurface();
        final long time = eglSurface.getTimestamp();
        // Long.MIN_VALUE marks an output without a timestamp; a timestamp is set only when the
        // extension exists and one was given, and a failure here is logged while the swap still
        // goes ahead.
        if (0 < (this.extensionFlags & ANDROID_PRESENTATION_TIME_BIT) && Long.MIN_VALUE != time) {
            if (!EGLExt.eglPresentationTimeANDROID(this.display, surface, time)) {
                Logger.fe("EGL", "failed to set timestamp: 0x%x", EGL14.eglGetError());
            }
        }
        // Restores the default framebuffer binding on the current context before presenting.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        final boolean result = EGL14.eglSwapBuffers(this.display, surface);
        if (!result) {
            Logger.fe("EGL", "eglSwapBuffers failed: 0x%x", EGL14.eglGetError());
        }
        return result;
    }

    /**
     * Leaves the slot arrays untouched; slot pbuffers are released through destroyContext instead.
     */
    public void destroySurface(final EGLSurface surface) {
        EGL14.eglDestroySurface(this.display, surface);
    }

    public EglDescription getDescription() {
        return EglQuery.getDescription(display);
    }
}
