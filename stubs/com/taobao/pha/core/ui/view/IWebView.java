// Stand-in for the PHA SDK's web view wrapper (com.taobao.pha.core.ui.view.IWebView): the wrapped
// platform view.
package com.taobao.pha.core.ui.view;

import android.view.View;

public interface IWebView {

    View getView();

    /** Runs script in each page this view loads, before the page's own scripts. */
    void injectJsEarly(String script);

    void evaluateJavaScript(String script);

    void addJavascriptInterface(Object object, String name);

    void loadUrl(String url, java.util.Map<String, String> headers);
}
