// Stand-in for the web SDK's JavaScript interface base (com.uc.webview.export.extension.JSInterface): it holds
// the core-side object the core made for it.
package com.uc.webview.export.extension;

public class JSInterface {
    private Object impl;

    public Object getImpl() {
        return impl;
    }
}
