/*
 * Shows a legal text page bundled as a local HTML asset, inside a WindVane web view fragment,
 * under a toolbar and a progress bar. onCreate binds the views and sets up the toolbar, then adds
 * the fragment. The WebView clients and the first page load are attached only after that. The web
 * view client shows the progress bar while a page loads and hides it when loading ends. The chrome
 * client feeds it the load progress.
 */
package com.taobao.kepler.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.taobao.windvane.fragment.WVWebViewFragment;
import android.taobao.windvane.webview.WVWebChromeClient;
import android.taobao.windvane.webview.WVWebViewClient;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;

public class LegalActivity extends BaseActivity {
    private static final String TAG = LegalActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    NavigationToolbar toolbar;

    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    private WVWebViewFragment wvFragment;

    @Override
    protected String getPageName() {
        // Page name taken from the string resource page_legal.
        return getString(R.string.page_legal);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal);
        ButterKnife.bind(this);

        toolbar.setTitle(getString(R.string.title_legal));
        toolbar.hideAssistAction();
        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.setOnToolbarActionListener(onToolbarActionListener);
        // Must come before the following lines, because it assigns wvFragment, whose web view they
        // configure.
        initWindvaneFragment();
        wvFragment.getWebView().setWebViewClient(defaultWebViewClient);
        wvFragment.getWebView().setWebChromeClient(defaultWebChromeClient);
        wvFragment.getWebView().loadUrl("file:///android_asset/legal.html");
    }

    private void initWindvaneFragment() {
        // The intent's extras are passed on unchanged as the fragment's arguments.
        Bundle b = getIntent().getExtras();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        wvFragment = new WVWebViewFragment(this);
        wvFragment.setArguments(b);
        trans.add(R.id.account_legal_wv_container, wvFragment);
        trans.commit();
    }

    /**
     * Reads progressbar only when a callback fires, after onCreate has bound it; newProgress is
     * the WebView's 0–100 value.
     */
    private final WVWebChromeClient defaultWebChromeClient = new WVWebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressbar.setProgress(newProgress);
        }
    };

    private final WVWebViewClient defaultWebViewClient = new WVWebViewClient(this) {

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            // The bar becomes visible at each page start and is hidden again in onPageFinished.
            progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            progressbar.setVisibility(View.GONE);
        }
    };

    /**
     * Of the four toolbar actions, only going back does anything; it closes the activity.
     */
    private NavigationToolbar.NavigationActionListener onToolbarActionListener = new NavigationToolbar.NavigationActionListener() {
        @Override
        public void onTitleAction() {

        }

        @Override
        public void onGoBackAction() {
            finish();
        }

        @Override
        public void onAssistAction() {

        }

        @Override
        public void onRightImgAction() {

        }
    };
}
