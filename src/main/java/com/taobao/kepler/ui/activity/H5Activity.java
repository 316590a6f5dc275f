/*
 * Shows a web page in a WindVane web-view fragment, configured from intent extras. onCreate reads
 * the url, title and flags, encodes the url if it is not already encoded, builds the layout, adds
 * the fragment, installs the web-view and chrome clients and loads the url. The web-view client
 * passes page events to interceptsWebViewClient, then drives the progress bar, the end of
 * pull-to-refresh and the close button. A url load goes first to the intercept clients, then to
 * UrlNavigator, and only then to the WebView. The chrome client shows full-screen video in
 * fullVideo and sends file-chooser requests to WebViewFileChooserHandler, whose result comes back
 * through onActivityResult. onNewIntent re-reads the same extras and loads the new url in the
 * existing web view.
 */
package com.taobao.kepler.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.taobao.windvane.fragment.WVWebViewFragment;
import android.taobao.windvane.service.WVEventContext;
import android.taobao.windvane.service.WVEventListener;
import android.taobao.windvane.service.WVEventService;
import android.taobao.windvane.webview.WVWebChromeClient;
import android.taobao.windvane.webview.WVWebView;
import android.taobao.windvane.webview.WVWebViewClient;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.resources.DrawableIds;
import app.resources2.LayoutIds;
import app.resources.ViewIds;

import analytics.PageTracker;
import navigation.UrlNavigator;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.shareframework.data.ShareInfo;
import com.taobao.kepler.share.KShareInfo;
import com.taobao.kepler.share.ShareFramework;
import com.taobao.kepler.ui.view.toolbar.H5Toolbar;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.utils.AppProcessUtils;
import com.taobao.kepler.utils.UrlUtils;
import com.taobao.kepler.utils.DimenUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;

import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import com.taobao.kepler.ui.extension.OnActivityLifeCycleCallback;
import com.taobao.kepler.ui.extension.WebViewFileChooserHandler;

import java.util.ArrayList;
import java.util.List;

public class H5Activity extends BaseActivity implements WebViewFileChooserHandler.Callback {
    private static final String TAG = "H5Activity";
    /**
     * The Autowired fields are filled from extras of the same names; when extras exist, onCreate
     * reads mUrl, mPageTitle and mShowClose again itself, so its values win.
     */
    @Autowired(name ="page_url")
    public String mUrl = "";
    @Autowired(name ="page_title")
    public String mPageTitle = "";
    @Autowired(name ="canRefresh")
    public boolean mCanDoRefresh = false;
    @Autowired(name = "showClose")
    public boolean mShowClose = true;
    @Autowired
    public boolean canShare;
    public static final String SHOW_CLOSE = "showClose";

    /**
     * Opens a web page with the given url and title, the extras that onCreate reads.
     */
    public static void launchActivity(android.content.Context context, String url, String title) {
        // Every other flag keeps its default: no refresh, close button handling on, custom title
        // off, file chooser off.
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("page_url", url);
        intent.putExtra("page_title", title);
        context.startActivity(intent);
    }
    /**
     * Created in initWindvaneFragment during onCreate; callbacks that can run at other times check
     * it for null first.
     */
    public WVWebViewFragment wvFragment;
    public H5Toolbar mToolbar;
    public ProgressBar progressBar;
    public PtrClassicFrameLayout mPtrFrame;
    /**
     * Parent of the toolbar, whose top padding the full-screen methods change, and where
     * replaceToShareToolBar swaps toolbars.
     */
    ViewGroup mContentRoot;
    private View customView = null;

    /**
     *  WVEventService event listener
     */
    private final WVEventListener defaultEventListener = (int eventId, WVEventContext eventContext, Object[] params)-> {
        switch (eventId) {
            case 1003:
                String url = eventContext.url;
                break;
            case 1006:
                Log.e(TAG, "recv error");
                break;
            case 1005:
                Log.e(TAG, "recv error");
                break;
        }
        return null;
    };
    /**
     * Empty here; each entry gets page-start and page-finish events after the default handling,
     * and, in list order, the first chance to claim a url load.
     */
    protected  List<WVWebViewClient> interceptsWebViewClient = new ArrayList<>();
    private final WVWebViewClient defaultWebViewClient = new WVWebViewClient(this) {

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            for (WVWebViewClient interceptClient : interceptsWebViewClient){
                interceptClient.onPageFinished(webView, url);
            }
            // Every page finish hides the bar and ends any pull-to-refresh that onRefreshBegin
            // started with reload.
            progressBar.setVisibility(View.GONE);
            if (mPtrFrame != null) {
                mPtrFrame.refreshComplete();
            }
            if (mShowClose) {
                // The close button shows only once the web view has history, e.g. after following
                // one link canGoBack is true, so close appears beside back.
                if (webView.canGoBack()) {
                    mToolbar.showClose();
                } else {
                    mToolbar.hideClose();
                }
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            for (WVWebViewClient interceptClient : interceptsWebViewClient){
                interceptClient.onPageStarted(webView, url, bitmap);
            }
            // Shown again for each page start; onProgressChanged then advances it.
            progressBar.setVisibility(View.VISIBLE);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // The first intercept client returning true stops the load; if none does,
            // UnifiedNavigation with the no-op emptyCallback may handle the url and return true,
            // and only otherwise does the WebView load it.
            for (WVWebViewClient interceptClient : interceptsWebViewClient){
                // Runs once per intercept client, so with an empty list the switch is never set.
                if (webView instanceof WVWebView) {
                    ((WVWebView) webView).setGlobalUrlConfigSwitch(true);
                }
                if (interceptClient.shouldOverrideUrlLoading(webView, url)){
                    return true;
                }
            }
            if (UrlNavigator.UnifiedNavigation(H5Activity.this.getContext(),
                    url,
                    null,
                    H5Activity.this::emptyCallback)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }
    };
    /**
     * When true, titles from the page are ignored and onResume puts back mPageTitle.
     */
    protected boolean mUseCustomTitle = false;
    /**
     * Set from the canOpenFile extra, default false; it gates every file-chooser path and how
     * onActivityResult routes results.
     */
    private boolean mCanOpenFile = false;
    private void emptyCallback() {
    }

    /**
     * Called in onCreate after the fragment exists and before the default web-view client is set;
     * empty here.
     */
    public void initWindvaneInterceptClient(){

    }

    private final WVWebChromeClient defaultWebChromeClient = new WVWebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // WebView reports progress from 0 to 100, matching the bar's range.
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // Goes to the setTitle(String) override, which drops the title when mUseCustomTitle is
            // true.
            H5Activity.this.setTitle(title);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
            super.onShowCustomView(view, customViewCallback);
            // The video view is kept so onHideCustomView can remove it; it is shown in fullVideo
            // in front of the page, in landscape with the status bar hidden.
            customView = view;
            fullVideo.setVisibility(View.VISIBLE);
            fullVideo.addView(customView);
            fullVideo.bringToFront();
            //旋转方向为横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            //隐藏状态栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // setFullScreen is an empty hook here, called with true on show and false on hide.
            setFullScreen(true);

        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Without a shown view there is nothing to remove, so orientation and flags are left
            // as they are.
            if(customView == null){
                return;
            }
            fullVideo.removeView(customView);
            fullVideo.setVisibility(View.GONE);
            //旋转方向为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setFullScreen(false);

         }
        @Override
         public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning false tells the WebView the request was not handled by the app.
            if (!mCanOpenFile) {
                return false;
            }
            // The handler returns one Uri; it is wrapped into the Uri[] this callback needs, a
            // null Uri (nothing picked) passes on as null, and exceptions from the page callback
            // are swallowed.
            openFileChooser(new ValueCallback<Uri>() {
                public void onReceiveValue(Uri uri) {
                    Uri[] getResult = uri != null ? new Uri[]{uri} : null;
                    try {
                        filePathCallback.onReceiveValue(getResult);
                    } catch (Exception e) {
                    }
                }
            }, "*/*", "filesystem");

            return true;
        }

        // These overloads fill missing parameters with "" and chain down, each re-checking
        // mCanOpenFile, to the three-argument form that calls the handler.
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            if (!mCanOpenFile) {
                return;
            }
            openFileChooser(uploadMsg, "");
        }

        //android 3.0+
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            if (!mCanOpenFile) {
                return;
            }
            openFileChooser(uploadMsg, acceptType, "");
        }

        //android 4.1+
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            if (!mCanOpenFile) {
                return;
            }
            // The handler is created in onCreate before the fragment, so after onCreate this check
            // passes.
            if (mWebViewFileChooserHandler != null) {
                mWebViewFileChooserHandler.openFileChooser(uploadMsg, acceptType, capture);
            }
        }

    };

    public void setFullScreen(boolean fullscreen) {

    }


    /**
     * Close always finishes; back steps back in web history while there is any and finishes
     * otherwise.
     */
    private final H5Toolbar.ToolbarActionListener onToolbarActionListener = new H5Toolbar.ToolbarActionListener() {
        @Override
        public void onCloseAction() {
            finish();
        }

        @Override
        public void onGoBackAction() {
            if (wvFragment != null && wvFragment.getWebView().canGoBack()) {
                wvFragment.getWebView().goBack();
            } else {
                finish();
            }
        }

        @Override
        public void onAssistAction() {

        }

        @Override
        public void onTitleAction() {

        }
    };

    /**
     * Hiding the toolbar adds the status bar height to the top padding so content stays below the
     * status bar; the visibility guard stops the height from being added twice, e.g. padding 0
     * with a 72 px bar becomes 72 once.
     */
    public void enterFullScreenMode() {
        if (mToolbar.getVisibility() != View.VISIBLE) {
            return;
        }
        mToolbar.setVisibility(View.GONE);
        int top = mContentRoot.getPaddingTop() + DimenUtils.getStatusBarHeight(this);
        mContentRoot.setPadding(mContentRoot.getPaddingLeft(), top, mContentRoot.getPaddingRight(), mContentRoot.getPaddingBottom());
    }

    /**
     * Reverses enterFullScreenMode, e.g. padding 72 goes back to 0; the guard stops a second
     * subtraction from pushing padding below its starting value.
     */
    public void exitFullScreenMode() {
        if (mToolbar.getVisibility() == View.VISIBLE) {
            return;
        }
        mToolbar.setVisibility(View.VISIBLE);
        int top = mContentRoot.getPaddingTop() - DimenUtils.getStatusBarHeight(this);
        mContentRoot.setPadding(mContentRoot.getPaddingLeft(), top, mContentRoot.getPaddingRight(), mContentRoot.getPaddingBottom());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The fragment sees every result first; then, only when file choosing is on, a result with
        // FILECHOOSER_RESULTCODE goes to the chooser handler and all others go to the superclass.
        if (wvFragment != null)
            wvFragment.onActivityResult(requestCode, resultCode, intent);

        if (!mCanOpenFile) {
            super.onActivityResult(requestCode, resultCode, intent);
            return;
        }
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // 选择文件相关的结果处理。
            if (mWebViewFileChooserHandler != null) {
                mWebViewFileChooserHandler.whenActivityResult(resultCode, intent);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    private void initView() {
        // Must run after setContentView; the clients and toolbar code read these fields without
        // null checks.
        mContentRoot = (ViewGroup) findViewById(ViewIds.h5_content_root);
        mPtrFrame = (PtrClassicFrameLayout)findViewById(ViewIds.h5_ptr_frame);
        mToolbar = (H5Toolbar) findViewById(ViewIds.h5_toolbar);
        progressBar = (ProgressBar) findViewById(ViewIds.h5_progressbar);
        fullVideo = (FrameLayout)findViewById(ViewIds.full_video);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        disableAutoUt();
        super.onCreate(savedInstanceState);
        // Without extras, the fields keep their current values, mUrl stays "" and no page is
        // loaded.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mPageName = getIntent().getExtras().getString("page_name", "H5Container");
            mShowClose = getIntent().getBooleanExtra(SHOW_CLOSE, true);
            mUrl = getIntent().getExtras().getString("page_url", "");
            // Encoding only unencoded urls keeps an already encoded url from being encoded twice.
            if (!UrlUtils.isUrlEncoded(mUrl)) {
                mUrl = UrlUtils.encodeUrlValues(mUrl);
            }
            // Page tracking starts only for a non-empty url, while onDestroy ends it in every
            // case.
            if (!TextUtils.isEmpty(mUrl)) {
                PageTracker.pageAppear(this, "H5Container");
                PageTracker.pageUpdateProperty(this, "url", mUrl);
            }
            mPageTitle = getIntent().getExtras().getString("page_title", "");
            mUseCustomTitle = getIntent().getExtras().getBoolean("useCustomTitle", false);
            mCanOpenFile = getIntent().getExtras().getBoolean("canOpenFile", false);
        }

        setContentView(LayoutIds.activity_h5_v2);
        initView();
        mToolbar.setTitle(mPageTitle);
        mToolbar.setOnToolbarActionListener(onToolbarActionListener);

        // Created before the fragment and the chrome client's first use, so the file-chooser paths
        // find it.
        mWebViewFileChooserHandler = new WebViewFileChooserHandler(this);

        initWindvaneFragment();
        // The hook runs before the clients are set, so intercept clients it adds take part from
        // the first load.
        initWindvaneInterceptClient();
        wvFragment.getWebView().setWebViewClient(defaultWebViewClient);

        // remove risky javascript interfaces
        wvFragment.getWebView().removeJavascriptInterface("searchBoxJavaBridge_");
        wvFragment.getWebView().removeJavascriptInterface("accessibility");
        wvFragment.getWebView().removeJavascriptInterface("accessibilityTraversal");

        wvFragment.getWebView().setWebChromeClient(defaultWebChromeClient);

        WebSettings webSettings = wvFragment.getWebView().getSettings();
        // An app tag with the trimmed app version is appended to the default user agent, so pages
        // can tell they run in this app.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " AliApp(ALIMAMA/" + AppProcessUtils.trimAppVersion(true) + ")");
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);//构建缩放控制工具
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        String databasePath = getDir("cache",0).getPath();

        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowContentAccess(true);

        // An https page here will not load http subresources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        WVEventService.getInstance().addEventListener(defaultEventListener);
        // 正式开始加载网页内容
        if (!TextUtils.isEmpty(mUrl)) wvFragment.getWebView().loadUrl(mUrl);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        // A pull refreshes by reloading the web view, and only when canRefresh is set and the web
        // view can be pulled down at its current scroll; onPageFinished ends the refresh.
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                if (wvFragment != null && wvFragment.getWebView() != null) {
                    wvFragment.getWebView().reload();
                }
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View header, View content) {
                return mCanDoRefresh
                    && wvFragment != null
                    && wvFragment.getWebView() != null
                    && PtrDefaultHandler.checkContentCanBePulledDown(frame, wvFragment.getWebView(), content);
            }
        });
        // No minimum spinner time; the header closes in 200 ms and 100 ms.
        mPtrFrame.setLoadingMinTime(0);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(100);

        // canShare has no extra of its own read in this class; it is the Autowired field value at
        // this point.
        if (canShare) {
            replaceToShareToolBar();
        }
    }

    private void initWindvaneFragment() {
        // All intent extras become the fragment's arguments, and the fragment goes into the
        // h5_wv_container view.
        Bundle bundle = getIntent().getExtras();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        wvFragment = new WVWebViewFragment(this);
        wvFragment.setArguments(bundle);
        transaction.add(ViewIds.h5_wv_container, wvFragment);
        transaction.commit();
    }

    /**
     * Builds a navigation toolbar with a share button in place of the H5 toolbar; mToolbar still
     * refers to the removed view, so later title and full-screen calls act on it.
     */
    private void replaceToShareToolBar() {
        NavigationToolbar navigationToolbar = new NavigationToolbar(this);
        navigationToolbar.useStatusBarPaddingOnKitkatAbove();
        navigationToolbar.hideAssistAction();
        navigationToolbar.setTitle(mPageTitle);
        navigationToolbar.setOnToolbarActionListener(new NavigationToolbar.NavigationActionListener() {
            @Override
            public void onGoBackAction() {
                if (wvFragment != null && wvFragment.getWebView().canGoBack()) {
                    wvFragment.getWebView().goBack();
                } else {
                    finish();
                }
            }

            @Override
            public void onRightImgAction() {
                // The page title serves as both share title and content, with the app icon as
                // thumbnail and the current mUrl as link.
                ShareInfo shareInfo = new KShareInfo();
                shareInfo.mTitle = mPageTitle;
                shareInfo.mContent = mPageTitle;
                shareInfo.mThumbResId = DrawableIds.icon;
                shareInfo.mUrl = mUrl;
                ShareFramework.getFramework(H5Activity.this).share(shareInfo);
            }

            @Override
            public void onAssistAction() {

            }

            @Override
            public void onTitleAction() {

            }
        });
        navigationToolbar.openRightImgMode();
        navigationToolbar.setRightImgDrawable(DrawableIds.right_up_corner_share);
        mContentRoot.removeView(mToolbar);
        mContentRoot.addView(navigationToolbar, 0);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the addEventListener in onCreate.
        WVEventService.getInstance().removeEventListener(defaultEventListener);
        PageTracker.pageDisAppear(this);
    }

    @Override
    public String getPageName() {
        // From the page_name extra, "H5Container" when absent.
        return mPageName;
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        switch (i) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed while the web view has history; otherwise the superclass
                // handles it.
                if (wvFragment != null && wvFragment.getWebView().canGoBack()) {
                    wvFragment.getWebView().goBack();
                    return true;
                }
                break;
        }

        return super.onKeyDown(i, keyEvent);
    }

    /**
     * new intent 的时候修改title和url
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 更新intent信息
        setIntent(intent);

        // Read before the extras check, so an intent without extras still resets mShowClose to
        // true.
        mShowClose = getIntent().getBooleanExtra(SHOW_CLOSE, true);
        if (getIntent().getExtras() == null) {
            return;
        }
        mPageName = getIntent().getExtras().getString("page_name", "H5Container");
        mUrl = getIntent().getExtras().getString("page_url", "");
        if (!UrlUtils.isUrlEncoded(mUrl)) {
            mUrl = UrlUtils.encodeUrlValues(mUrl);
        }
        mPageTitle = getIntent().getExtras().getString("page_title", "");
        mUseCustomTitle = getIntent().getExtras().getBoolean("useCustomTitle", false);
        mCanOpenFile = getIntent().getExtras().getBoolean("canOpenFile", false);
        mToolbar.setTitle(mPageTitle);
        // The existing web view loads the new url; tracking is not updated for it.
        if (!TextUtils.isEmpty(mUrl) && wvFragment != null && wvFragment.getWebView() != null) {
            wvFragment.getWebView().loadUrl(mUrl);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts the fixed title back after another screen or a page may have changed it.
        if (mUseCustomTitle) {
            mToolbar.setTitle(mPageTitle);
        }
    }

    public void setTitle(String title) {
        // Page titles reach the toolbar only when no custom title was asked for.
        if (!mUseCustomTitle) {
            mToolbar.setTitle(title);
        }
    }

    @Override
    public void startFileChooserActivityForResult(Intent intent, OnActivityLifeCycleCallback fileChooserResultCallback) {
        // Result comes back through onActivityResult, which matches FILECHOOSER_RESULTCODE to send
        // it to mWebViewFileChooserHandler.
        startActivityForResult(intent, FILECHOOSER_RESULTCODE);
    }

    /**
     * Holder for the full-screen video view; it is made visible only while a custom view is shown.
     */
    private FrameLayout fullVideo;

    /**
     * Request code 1, shared by startFileChooserActivityForResult and onActivityResult.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    private ValueCallback<Uri> mUploadMessage;
    private WebViewFileChooserHandler mWebViewFileChooserHandler;

    public void closePage(){
        finish();
    }
}
