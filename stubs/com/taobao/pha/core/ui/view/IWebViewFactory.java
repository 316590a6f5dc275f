// Stand-in for the PHA SDK's web view factory hook (com.taobao.pha.core.ui.view.IWebViewFactory): the host
// makes the web views PHA pages load in.
package com.taobao.pha.core.ui.view;

import android.content.Context;

import java.util.Map;

public interface IWebViewFactory {
    IWebView createWebView(Context context, String bizName, Map<String, Object> options);

    default IWebView createWebView(Context context, String bizName) {
        return createWebView(context, bizName, null);
    }
}
