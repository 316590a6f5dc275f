/*
 * Exposes FIDOSDK's process to page scripts through the Chromium JavascriptInterface annotation; a
 * null evaluator passed to setJSEvaulator is ignored, keeping any earlier one.
 */
package com.garletra.android.framework.agent;

import android.content.Context;

import org.chromium.content.browser.JavascriptInterface;

public class FIDOSDKChromium {
    private FIDOSDK fidosdk;

    public FIDOSDKChromium(Context context, RequestParams requestParams) {
        fidosdk = new FIDOSDK(context, requestParams);
    }

    public void setJSEvaulator(IJSEvaluator jsEvalutor) {
        if (jsEvalutor != null) {
            fidosdk.setJSEvaluator(jsEvalutor);
        }
    }

    @JavascriptInterface
    public void process(String p1, String p2, String p3) {
        fidosdk.process(p1, p2, p3);
    }
}
