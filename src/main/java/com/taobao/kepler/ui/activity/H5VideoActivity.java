/*
 * Shows a WindVane web page under an H5Toolbar, with a progress bar, in-page back navigation and
 * optional file picking. onCreate reads the page settings from the intent extras, binds the views,
 * adds the web fragment, installs the clients and loads the URL. When the page asks for a file,
 * the chrome client stores the page's callback and starts a chooser activity. onActivityResult
 * then hands the picked URIs back through that stored callback and clears it. Back and the
 * toolbar's back action walk the web history before closing the screen.
 */
package com.taobao.kepler.ui.activity;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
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
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.router.UriProcessor;
import com.taobao.kepler.ui.view.toolbar.H5Toolbar;

public class H5VideoActivity extends BaseActivity {
    private WVWebViewFragment wvFragment;
    private static final String TAG = H5VideoActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    H5Toolbar toolbar;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    /**
     * Logs only ids 1005 and 1006 and returns null for every id. It is registered in onCreate and
     * removed in onDestroy.
     */
    private final WVEventListener defaultEventListener = new WVEventListener() {
        @Override
        public WVEventResult onEvent(int eventId, WVEventContext context, Object... args) {
            switch(eventId) {
                case 1003:
                case 1004:
                    break;
                case 1005:
                case 1006:
                    Log.e(TAG, "recv error");
                    break;
            }

            return null;
        }
    };
    /**
     * Pending callback from the openFileChooser overloads, which expect a single Uri. It is set
     * when a chooser starts and nulled once answered.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * When false, onPageFinished leaves the close button as it is.
     */
    private boolean mShowClose = true;
    /**
     * Request code shared by every chooser launch and checked in onActivityResult.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Pending callback from onShowFileChooser, which expects a Uri array. It takes precedence over
     * mUploadMessage in onActivityResult.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    private final WVWebViewClient defaultWebViewClient = new WVWebViewClient(this) {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return UriProcessor.getProcessor().invokeUri(H5VideoActivity.this, url)
                    ? true
                    : super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            H5VideoActivity.this.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            H5VideoActivity.this.progressBar.setVisibility(View.GONE);
            // After following one link, canGoBack is true and the close button appears, so the
            // user can leave without stepping back through each page. On the first page it is
            // hidden.
            if (mShowClose) {
                if (webView.canGoBack()) {
                    toolbar.showClose();
                } else {
                    toolbar.hideClose();
                }
            }
        }
    };

    private String mUrl = "";
    private String mPageName = "Page_H5";
    private String mPageTitle = "";
    /**
     * Both are set only from extras. launchActivity sets neither, so screens it opens keep the
     * custom title off and cannot pick files.
     */
    private boolean mUseCustomTitle = false;
    private boolean mCanOpenFile = false;
    private final WVWebChromeClient defaultWebChromeClient = new WVWebChromeClient(){
        @Override
        public void onProgressChanged(WebView webView, int progress) {
            super.onProgressChanged(webView, progress);
            H5VideoActivity.this.progressBar.setProgress(progress);
        }

        // The three openFileChooser overloads do the same work. Each stores the single-Uri
        // callback, opens a chooser for any openable MIME type and plays the zoom transition; the
        // answer arrives in onActivityResult.
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // Returns before storing the callback when file picking is off.
            if(!mCanOpenFile)
                return;
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            H5VideoActivity.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
        }

        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            if(!mCanOpenFile)
                return;
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(
                    Intent.createChooser(i, "File Browser"),
                    FILECHOOSER_RESULTCODE);
            H5VideoActivity.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType, String capture) {
            if(!mCanOpenFile)
                return;
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"),
                    FILECHOOSER_RESULTCODE);
            H5VideoActivity.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
        }

        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning false tells the WebView that this client will not invoke filePathCallback.
            if(!mCanOpenFile)
                return false;
            mUploadCallbackAboveL = filePathCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            H5VideoActivity.this.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
            // True promises the WebView that filePathCallback will be called, which
            // onActivityResultAboveL does.
            return true;
        }
    };

    /**
     * Puts only page_url and page_title. page_name, showClose, useCustomTitle and canOpenFile
     * therefore fall back to their defaults in onCreate.
     */
    public static void launchActivity(Context context,String url, String pageTitle){
        Intent intent = new Intent();

        Bundle bundle = new Bundle();
        bundle.putString("page_url", url);
        bundle.putString("page_title", pageTitle);
        intent.putExtras(bundle);
        intent.setClass(context, H5VideoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before the layout is set, and each falls back to a default. For example,
        // a missing showClose gives true.
        if(getIntent() != null && getIntent().getExtras() != null){
            mPageName = getIntent().getExtras().getString("page_name", "Page_H5");
            mShowClose = getIntent().getBooleanExtra("showClose", true);
            mUrl = getIntent().getExtras().getString("page_url", "");
            mPageTitle = getIntent().getExtras().getString("page_title", "");
            mUseCustomTitle = getIntent().getExtras().getBoolean("useCustomTitle", false);
            mCanOpenFile = getIntent().getExtras().getBoolean("canOpenFile", false);
        }

        setContentView(R.layout.activity_h5_video);
        ButterKnife.bind(this);
        // An empty title is set as given; with useCustomTitle on, onResume sets it again.
        toolbar.setTitle(mPageTitle);
        toolbar.setOnToolbarActionListener(onToolbarActionListener);
        toolbar.useStatusBarPaddingOnKitkatAbove();
        initWindvaneFragment();
        wvFragment.getWebView().setWebViewClient(defaultWebViewClient);
        wvFragment.getWebView().setWebChromeClient(defaultWebChromeClient);
        // Removed again in onDestroy, as the edit screen does.
        WVEventService.getInstance().addEventListener(this.defaultEventListener);
        // Nothing loads when no page_url was given.
        if(!TextUtils.isEmpty(mUrl))
            wvFragment.getWebView().loadUrl(mUrl);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mShowClose = getIntent().getBooleanExtra("showClose", true);
        mPageName = getIntent().getExtras().getString("page_name", "Page_H5");
        mUrl = getIntent().getExtras().getString("page_path", "");
        mPageTitle = getIntent().getExtras().getString("page_title", "");
        mUseCustomTitle = getIntent().getExtras().getBoolean("useCustomTitle", false);
        mCanOpenFile = getIntent().getExtras().getBoolean("canOpenFile", false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplying on each resume restores the configured title, for example after onNewIntent
        // changed mPageTitle.
        if(mUseCustomTitle)
            toolbar.setTitle(mPageTitle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history first and falls through to the default handling only on
        // the first page.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && wvFragment != null && wvFragment.getWebView().canGoBack()) {
            wvFragment.getWebView().goBack();
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initWindvaneFragment(){
        // All intent extras become the fragment's arguments.
        Bundle args = getIntent().getExtras();
        FragmentManager fmManager = getSupportFragmentManager();
        FragmentTransaction ft = fmManager.beginTransaction();
        wvFragment = new WVWebViewFragment(this);
        wvFragment.setArguments(args);
        ft.add(R.id.h5_wv_container, wvFragment);
        ft.commit();
    }

    @Override
    protected void onDestroy() {
        WVEventService.getInstance().removeEventListener(this.defaultEventListener);
        super.onDestroy();
    }

    @Override
    protected String getPageName() {
        return mPageName;
    }

    public void setTitle(String title){
        toolbar.setTitle(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        // With file picking off, results are passed on without touching the callbacks.
        if(!mCanOpenFile){
            super.onActivityResult(requestCode, resultCode, intent);
        }else{
            super.onActivityResult(requestCode, resultCode, intent);
            if (requestCode == FILECHOOSER_RESULTCODE) {
                // With no pending callback, this screen is not waiting for a result, so there is
                // nothing to answer.
                if (null == mUploadMessage && null == mUploadCallbackAboveL)
                    return;
                // Single URI for the older callback. It is null when the user cancels or the
                // intent is missing; backing out of the chooser gives RESULT_CANCELED, and the
                // page receives null.
                Uri result = intent == null || resultCode != RESULT_OK ? null
                        : intent.getData();
                // Only one callback is answered, and the array callback wins when both are set.
                if (mUploadCallbackAboveL != null) {
                    onActivityResultAboveL(requestCode, resultCode, intent);
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(result);
                    // Clearing it makes each callback answer once.
                    mUploadMessage = null;
                }
            }
        }
    }

    /**
     * Builds the Uri array for the onShowFileChooser callback, always answers it (with null on
     * cancel or with no intent), then clears it.
     */
    @TargetApi(21)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if(!mCanOpenFile)
            return;
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return;
        }

        Uri[] results = null;

        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multi-select returns a ClipData, so picking three files gives an array of three
                // URIs.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // When the intent also carries a data string, it replaces any clip list with a
                // one-element array.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }

        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    /**
     * Back walks web history, close ends the screen at once, and the title and assist actions do
     * nothing.
     */
    private H5Toolbar.ToolbarActionListener onToolbarActionListener = new H5Toolbar.ToolbarActionListener() {
        @Override
        public void onTitleAction() {

        }

        @Override
        public void onGoBackAction() {
            // On the first page there is nothing to go back to, so back finishes the screen.
            if(wvFragment != null && wvFragment.getWebView().canGoBack())
                wvFragment.getWebView().goBack();
            else
                finish();
        }

        @Override
        public void onCloseAction() {
            finish();
        }

        @Override
        public void onAssistAction() {

        }
    };
}
