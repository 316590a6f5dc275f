// Stand-in for the mini-app canvas backend's set-up (com.alibaba.triver.flutter.canvas.backend.FCanvasFactory):
// plain, the canvas engine is not rebuilt; it keeps the app whose images the canvas would load.
package com.alibaba.triver.flutter.canvas.backend;

import com.alibaba.ariver.app.api.App;

public class FCanvasFactory {
    private static volatile App imageApp;

    public static void installImageLoader(App app) {
        imageApp = app;
    }

    public static App getImageApp() {
        return imageApp;
    }
}
