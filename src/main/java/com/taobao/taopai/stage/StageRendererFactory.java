/*
 * Returns the native bitmap loader, falling back to the Java loader if getting it throws any
 * Throwable, errors included.
 */
package com.taobao.taopai.stage;

import image.cache.BitmapLoader;
import image.decoder.JavaBitmapLoader;
import image.decoder.NativeBitmapLoader;

public class StageRendererFactory {
    public static BitmapLoader createRenderer() {
        try {
            return NativeBitmapLoader.getInstance();
        }
        catch (Throwable ignored) {
            // fallback to Java decoder
        }
        return JavaBitmapLoader.getInstance();
    }
}
