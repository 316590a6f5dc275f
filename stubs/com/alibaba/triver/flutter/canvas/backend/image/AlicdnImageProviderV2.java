// Stand-in for the mini-app canvas backend's CDN image provider (com.alibaba.triver.flutter.canvas.backend.image.AlicdnImageProviderV2):
// plain, it names the app whose images it would fetch (the canvas engine asks for none here).
package com.alibaba.triver.flutter.canvas.backend.image;

import com.alibaba.ariver.app.api.App;
import com.taobao.android.fcanvas.integration.image.ExternalAdapterImageProvider;

public class AlicdnImageProviderV2 implements ExternalAdapterImageProvider {
    public final App app;
    public final String appId;

    public AlicdnImageProviderV2(App app, String appId) {
        this.app = app;
        this.appId = appId;
    }
}
