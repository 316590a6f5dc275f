package com.alibaba.garbero.embed.camera.egl;

import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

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
        vertexSource = read(resources, "camera/yuv_frame.vsh");
        fragmentSource = read(resources, "camera/yuv_frame.fsh");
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

    private static String read(Resources resources, String path) throws IOException {
        try (InputStream in = resources.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
