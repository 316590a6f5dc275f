/*
 * Hosts a WindVane web view fragment that shows a page whose URL, title and analytics page name
 * come from intent extras. A toolbar offers back and close, plus a popup with copy link, refresh,
 * open in browser and font size. onCreate binds the views, reads the extras, adds the fragment,
 * installs the web view and chrome clients, and registers a global event listener that onDestroy
 * removes. onPostCreate then sets the title and loads the URL. The clients drive the progress bar
 * and the close button, reapply the chosen text zoom after each load, and send image-preview links
 * to ThumbPreviewActivity.
 */
package com.taobao.kepler.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import android.taobao.windvane.fragment.WVWebViewFragment;
import android.taobao.windvane.service.WVEventContext;
import android.taobao.windvane.service.WVEventListener;
import android.taobao.windvane.service.WVEventResult;
import android.taobao.windvane.service.WVEventService;
import android.taobao.windvane.webview.WVWebChromeClient;
import android.taobao.windvane.webview.WVWebViewClient;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.ui.adapter.FontAdjustModule;
import com.taobao.kepler.ui.utils.HtmlStyleFixer;
import com.taobao.kepler.ui.view.toolbar.ShareWebToolbar;
import com.taobao.kepler.router.UriProcessor;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareWebActivity extends CustBaseActivity {
    private static final String TAG = "KPShareWebActivity";
    private static final String LEARN_MSG_URL_PREFIX = "http://fmcenter.taobao.com/message/mobile/get.html";

    @BindView(R.id.toolbar) ShareWebToolbar toolbar;
    @BindView(R.id.share_wv_progress) ProgressBar mProgressBar;
	/**
	 * Page properties sent on every resume; only the "url" key is set.
	 */
	Map<String, String> utParams = new HashMap();
    private FontAdjustModule fontAdjustModule;
    /**
     * Set from the "showClose" extra; when false, the chrome client never shows or hides the close
     * button.
     */
    private boolean mShowClose = true;
    /**
     * Set from the "useHtmlTitle" extra; when true, each non-empty title the page reports is
     * passed to setTitle.
     */
    private boolean mUseHtmlTitle = false;
    /**
     * Defaults for the page name, title and URL; onCreate replaces them with the matching extras,
     * so getPageName reports the extra when one is given.
     */
    private String mPageName = "Page_ShareWeb";
    private String mPageTitle = "";
    private String mPageUrl = "";

    @Override
    protected String getPageName() {
        return mPageName;
    }

    private WVWebViewFragment wvFragment;

    private ShareWebToolbar.ShareWebActionListener onToolbarActionListener = new ShareWebToolbar.ShareWebActionListener() {
        @Override
        public void onTitleAction() {

        }

        @Override
        public void onGoBackAction() {
            goBack();
        }

        @Override
        public void onCloseAction() {
            finish();
        }

        @Override
        public void onAssistAction(int actionId) {
            // Each id is the entry's position in getPopupMenu; any other id is ignored.
            switch (actionId) {
                case 0:
                    copyUrl();
                    break;
                case 1:
                    refresh();
                    break;
                case 2:
                    openInBrowser();
                    break;
                case 3:
                    showFontAdjust();
                    break;
            }
        }
    };

    private final WVEventListener defaultEventListener = new WVEventListener() {
        @Override
        public WVEventResult onEvent(int id, WVEventContext event, Object... objects) {
            // Registered with the shared WVEventService, so it sees every event; ids 1005 and 1006
            // are only logged, and every event returns null.
            switch (id) {
                case 1005:
                case 1006:
                    Log.e(TAG, "recv error");
                    break;
            }
            return null;
        }
    };

    private final WVWebChromeClient defaultWebChromeClient = new WVWebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            if (mProgressBar != null) {
                mProgressBar.setProgress(progress);
            }

            // Checked only when loading reaches 100. After moving from the first page to a second
            // one, canGoBack is true and the close button appears so the user can leave at once.
            // On the first page it is hidden, because goBack already finishes the activity there.
            if (progress == 100 && view != null && mShowClose) {
                if (view.canGoBack()) {
                    toolbar.showClose();
                } else {
                    toolbar.hideClose();
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // Empty titles are skipped, so a page without a title keeps the previous one.
            if (mUseHtmlTitle) {
                if (!TextUtils.isEmpty(title)) {
                    setTitle(title);
                }
            }
        }
    };

    private final WVWebViewClient defaultWebViewClient = new WVWebViewClient(this) {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the web view from loading the URL itself. Image-preview links
            // and URLs that UriProcessor handles are consumed here; all others fall back to
            // WindVane's default handling.
            boolean res = true;
            // Everything after the prefix, exactly as given, becomes the image URL. An empty URL
            // skips this branch and goes to UriProcessor.
            if(!TextUtils.isEmpty(url) && url.startsWith("alimama://openimg?src=")) { //图片预览
                gotoPhotoViewer(url.substring("alimama://openimg?src=".length()));
            }else if(!UriProcessor.getProcessor().invokeUri(ShareWebActivity.this, url)){
                // Reached only when UriProcessor does not handle the URL.
                res = super.shouldOverrideUrlLoading(view, url);
            }
            return res;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
            // Applies the current font level to each page that finishes loading.
            if (fontAdjustModule != null) {
                adjustFontSize(webView, fontAdjustModule.getCurrentFontZoomLevel());
            }
            // For pages under the learning-message prefix, the string from HtmlStyleFixer.fix() is
            // loaded into the same web view.
            if (url.startsWith(LEARN_MSG_URL_PREFIX)) {
                webView.loadUrl(HtmlStyleFixer.fix());
            }
        }
    };

    private FontAdjustModule.FontSizeListener onFontSizeSelectListener = new FontAdjustModule.FontSizeListener() {
        @Override
        public void selectFontSize(int level) {
            // A level picked in the font module takes effect at once on the fragment's web view.
            adjustFontSize(wvFragment.getWebView(), level);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share_web);
        ButterKnife.bind(this);

        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.setPopupActions(getPopupMenu());
        toolbar.setOnToolbarActionListener(onToolbarActionListener);

        fontAdjustModule = new FontAdjustModule(this);
        fontAdjustModule.setOnFontSizeSelectListener(onFontSizeSelectListener);

        // Each extra falls back to the same default as its field when absent.
        mShowClose = getIntent().getBooleanExtra("showClose", true);
        mUseHtmlTitle = getIntent().getBooleanExtra("useHtmlTitle", false);
        mPageName = getIntent().getExtras().getString("page_name", "Page_ShareWeb");
        mPageTitle = getIntent().getExtras().getString("page_title", "");
        mPageUrl = getIntent().getExtras().getString("page_url", "");

        // Must run before the lines below, because it is what assigns wvFragment.
        initWindvaneFragment();
        WebSettings webSettings = wvFragment.getWebView().getSettings();
        // Wide viewport with overview mode fits the page to the screen width. Pinch zoom stays
        // enabled but the on-screen zoom buttons are hidden.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        wvFragment.getWebView().setWebViewClient(defaultWebViewClient);
        wvFragment.getWebView().setWebChromeClient(defaultWebChromeClient);
        // Removed again in onDestroy, so the shared service does not keep calling into a destroyed
        // activity.
        WVEventService.getInstance().addEventListener(defaultEventListener);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Runs after onCreate has committed the fragment transaction.
        toolbar.setTitle(mPageTitle);
        wvFragment.getWebView().loadUrl(mPageUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
		// Records the starting URL from the extras, not the page currently shown.
		utParams.put("url", mPageUrl);
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(this, utParams);
    }

    @Override
    protected void onDestroy() {
        WVEventService.getInstance().removeEventListener(defaultEventListener);
        super.onDestroy();
    }

    private void goBack() {
        // Steps back through web history when possible; otherwise closes the activity.
        if (wvFragment != null && wvFragment.getWebView().canGoBack()) {
            wvFragment.getWebView().goBack();
        } else {
            finish();
        }
    }

    private void refresh() {
        if (wvFragment != null && wvFragment.getWebView() != null) {
            // Sends a "Refresh" control hit under the current page name before reloading.
            final UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(
                    getPageName(),
                    "Refresh");
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
            wvFragment.getWebView().reload();
        }
    }

    private void copyUrl() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the URL currently shown, which may differ from the starting one. With no URL,
        // nothing is copied and no tip is shown.
        String url = wvFragment.getWebView().getUrl();
        if (!TextUtils.isEmpty(url)) {
            clipboardManager.setPrimaryClip(ClipData.newUri(getContentResolver(), "URI", Uri.parse(url)));
            mDialogHepler.showTips("复制成功");
        }
    }

    private void openInBrowser() {
        String url = wvFragment.getWebView().getUrl();
        // Hands the current URL to any app that handles ACTION_VIEW.
        if (!TextUtils.isEmpty(url)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    private void showFontAdjust() {
        if (fontAdjustModule != null) {
            fontAdjustModule.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only while web history exists; otherwise the default handling
        // runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && wvFragment != null && wvFragment.getWebView().canGoBack()) {
            wvFragment.getWebView().goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initWindvaneFragment() {
        // All intent extras, including page_url and the flags, become the fragment's arguments.
        Bundle args = getIntent().getExtras();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        wvFragment = new WVWebViewFragment(this);
        wvFragment.setArguments(args);
        transaction.add(R.id.share_wv_container, wvFragment);
        transaction.commit();
    }

    /**
     * The position of each entry is the action id received in onAssistAction: 0 copy, 1 refresh, 2
     * browser, 3 font.
     */
    private List<String> getPopupMenu() {
        List<String> menu = new ArrayList<>();
        menu.add("复制链接");
        menu.add("刷新");
        menu.add("在浏览器中打开");
        menu.add("调整字体");
        return menu;
    }

    /**
     * Maps a font level to a text-zoom percentage: -1 gives 80, 1 gives 120, 2 gives 140, and 0 or
     * any other value gives 100. For example, level 2 sets 140 percent. A null web view is
     * ignored.
     */
    private void adjustFontSize(WebView webView, int level) {
        if (webView != null) {
            int percentage;
            switch (level) {
                default:
                    percentage = 100;
                    break;
                case -1:
                    percentage = 80;
                    break;
                case 1:
                    percentage = 120;
                    break;
                case 2:
                    percentage = 140;
                    break;
            }
            webView.getSettings().setTextZoom(percentage);
        }
    }

    private void gotoPhotoViewer(String imgUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("url", imgUrl);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // The image URL travels as the "url" extra, and the transition uses the zoom-in and
        // fade-out animations.
        intent.setClass(this, ThumbPreviewActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.zoom_in, R.anim.fade_out);
    }
}
