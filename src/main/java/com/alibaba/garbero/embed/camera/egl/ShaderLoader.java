package com.alibaba.garbero.embed.camera.egl;

import android.content.res.Resources;

import app.asset.AssetLoader;

import java.io.IOException;

/**
 * Loads the camera frame shaders (assets camera/yuv_frame.vsh and .fsh) and builds their program
 * in the current GL context. One program at a time, shared by TextureDrawer.
 */
public final class ShaderLoader {

    static String vertexSource;
    static String fragmentSource;
    static int program;

    private ShaderLoader() {
    }

    public static void loadFromFile(Resources resources) throws IOException {
        vertexSource = AssetLoader.getString(resources.getAssets(), "camera/yuv_frame.vsh");
        fragmentSource = AssetLoader.getString(resources.getAssets(), "camera/yuv_frame.fsh");
    }

    public static void compileShader() {
        if (vertexSource == null || fragmentSource == null) {
            throw new GlUtil.GLException("shader sources not loaded");
        }
        program = GlShaderUtils.createProgram(vertexSource, fragmentSource);
        if (program == 0) {
            throw new GlUtil.GLException("camera frame program failed to link");
        }
    }
}
