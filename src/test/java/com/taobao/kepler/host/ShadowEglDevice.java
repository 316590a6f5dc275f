/*
 * Both methods ignore the display and config handles they are given, so every display reports the
 * same single config. eglGetConfigs hands out that config and a count of 1. eglGetConfigAttrib
 * answers each attribute query from a fixed table keyed only on the attribute. Code that
 * enumerates configs and then filters them by attribute therefore always settles on this one
 * config.
 */
package com.taobao.kepler.host;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEGL14;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the EGL device (no GPU under Robolectric), on Robolectric's own EGL14 stand-in: the display also lists
 * its one config, an RGBA 8888 pbuffer/window config for GLES 2; any other attribute reads 0.
 */
@Implements(EGL14.class)
public class ShadowEglDevice extends ShadowEGL14 {

    @Implementation
    protected static boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int configsOffset, int configSize,
            int[] numConfig, int numConfigOffset) {
        // EGLConfig is built reflectively from a long handle of 1. Only the slot at configsOffset
        // is written, whatever configSize asks for, so the caller's array must have room at that
        // offset.
        configs[configsOffset] = ReflectionHelpers.callConstructor(EGLConfig.class, ClassParameter.from(long.class, 1L));
        numConfig[numConfigOffset] = 1;
        return true;
    }

    @Implementation
    protected static boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value,
            int offset) {
        // The answer depends on the attribute alone. For example, EGL_RED_SIZE reads 8,
        // EGL_SURFACE_TYPE reads the pbuffer and window bits ORed together, and EGL_DEPTH_SIZE
        // falls to the default and reads 0. A chooser that requires a depth buffer would therefore
        // reject this config.
        switch (attribute) {
            case EGL14.EGL_RED_SIZE:
            case EGL14.EGL_GREEN_SIZE:
            case EGL14.EGL_BLUE_SIZE:
            case EGL14.EGL_ALPHA_SIZE:
                value[offset] = 8;
                break;
            case EGL14.EGL_SURFACE_TYPE:
                value[offset] = EGL14.EGL_PBUFFER_BIT | EGL14.EGL_WINDOW_BIT;
                break;
            case EGL14.EGL_RENDERABLE_TYPE:
                value[offset] = EGL14.EGL_OPENGL_ES2_BIT;
                break;
            default:
                value[offset] = 0;
        }
        // Every query reports success, including for attributes that fall through to 0.
        return true;
    }
}
