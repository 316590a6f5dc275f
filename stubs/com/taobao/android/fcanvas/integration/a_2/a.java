// Stand-in for the FCanvas engine's instance factory (obfuscated, built by a_2.b): plain, makes engine-less instances.
package com.taobao.android.fcanvas.integration.a_2;

import android.content.Context;

import com.taobao.android.fcanvas.integration.FCanvasInstance;
import com.taobao.android.fcanvas.integration.image.ExternalAdapterImageProvider;

import java.util.Map;

public class a {
    public final ExternalAdapterImageProvider imageProvider;

    a(ExternalAdapterImageProvider imageProvider) {
        this.imageProvider = imageProvider;
    }

    public FCanvasInstance createInstance(Context context, String canvasId, Map<String, String> initConfig, FCanvasInstance.c_2 config) {
        return FCanvasInstance.create(context, canvasId, config);
    }
}
