package com.alibaba.triver.pha_engine.megabridge;

import android.content.Context;
import android.taobao.windvane.extra.uc.WVUCWebView;

/**
 * The object a PHA web view exposes to page script as __tiny_app_bridge__; it belongs to the web
 * view it was added to.
 */
public class TinyAppBridge {
    public TinyAppBridge(Context context, WVUCWebView webView) {
    }
}
