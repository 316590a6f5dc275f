/*
 * Shows a single web page: the screen's WebView loads whatever URL the launching intent carries
 * under the "url" extra, and file access is turned off before loading.
 */
package com.taobao.kepler.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taobao.kepler.R;

@Route(path = "/test/webview")
public class TestWebview extends BaseActivity{

    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_webview);
        webview = (WebView)findViewById(R.id.webview);
        webview.getSettings().setAllowFileAccess(false);
        webview.loadUrl(getIntent().getStringExtra("url"));
    }
}
