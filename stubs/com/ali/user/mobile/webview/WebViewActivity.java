// Stand-in for the sign-in SDK's web page screen (com.ali.user.mobile.webview.WebViewActivity): opens the page
// given as "UrlKey" in the SDK's own HtmlActivity.
package com.ali.user.mobile.webview;

import android.os.Bundle;

public class WebViewActivity extends HtmlActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getStringExtra(URL) == null) {
            getIntent().putExtra(URL, getIntent().getStringExtra("UrlKey"));
        }
        super.onCreate(savedInstanceState);
    }
}
