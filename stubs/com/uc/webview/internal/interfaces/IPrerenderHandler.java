// Stand-in for the UC web core's prerender contract (com.uc.webview.internal.interfaces.IPrerenderHandler).
package com.uc.webview.internal.interfaces;

import com.uc.webview.export.extension.PrerenderHandler;
import java.util.Map;

public interface IPrerenderHandler {
    void addPrerender(String str, String str2, Map<String, Object> map, int i, int i2);
    void addPrerender(String str, String str2, int i, int i2);
    boolean commitPrerender(String str);
    void cancelPrerender(String str);
    void notifyPreRenderLoadStart();
    void setPrerenderType(int type);
    void setPrerenderClient(PrerenderHandler.PrerenderClient prerenderClient);
}
