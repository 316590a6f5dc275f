/*
 * Hosts a WindVane web page in an edit screen with a yes/no toolbar and a progress bar. onCreate
 * binds the views, then init reads the page name, URL and title from the intent extras, adds the
 * web fragment and installs the web view and chrome clients. loadInitData then shows the title and
 * loads the URL, so it must run after init, because it uses the fragment created there. Confirm
 * posts a "confirm" notification to the page's JavaScript, while cancel and the back key close the
 * screen. The event listener registered in init is removed in onDestroy.
 */
package com.taobao.kepler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.taobao.windvane.fragment.WVWebViewFragment;
import android.taobao.windvane.service.WVEventContext;
import android.taobao.windvane.service.WVEventListener;
import android.taobao.windvane.service.WVEventResult;
import android.taobao.windvane.service.WVEventService;
import android.taobao.windvane.standardmodal.WVStandardEventCenter;
import android.taobao.windvane.webview.WVWebChromeClient;
import android.taobao.windvane.webview.WVWebView;
import android.taobao.windvane.webview.WVWebViewClient;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.router.UriProcessor;
import com.taobao.kepler.ui.view.toolbar.YesNoToolbar;
import com.taobao.kepler.video.util.ContextHelper;
import com.taobao.kepler.utils.SysUtils;

import org.json.JSONObject;

public class H5EditActivity extends BaseActivity {
    /**
     * Result code set by closePage. It equals 1, the same value as Activity.RESULT_FIRST_USER and
     * not RESULT_OK (-1), so callers must compare against this constant.
     */
    public static final int RET_SUCC = 1;
    private WVWebViewFragment wvFragment;
    private static final String TAG = H5EditActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    YesNoToolbar toolbar;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    /**
     * Registered with the process-wide WVEventService in init. It logs only ids 1005 and 1006,
     * ignores every other id, and returns null for all of them.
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
     * Forwards load progress (0 to 100) to the progress bar after WindVane's own handling.
     */
    private final WVWebChromeClient defaultWebChromeClient = new WVWebChromeClient(){
        @Override
        public void onProgressChanged(WebView webView, int progress) {
            super.onProgressChanged(webView, progress);
            H5EditActivity.this.progressBar.setProgress(progress);
        }
    };

    private final WVWebViewClient defaultWebViewClient = new WVWebViewClient(this) {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // When the app's UriProcessor handles the URL, returning true stops the web view from
            // loading it; otherwise WindVane decides.
            return UriProcessor.getProcessor().invokeUri(H5EditActivity.this, url)
                    ? true
                    : super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            // The bar is shown here and hidden in onPageFinished, so it is visible only while a
            // page loads.
            H5EditActivity.this.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            H5EditActivity.this.progressBar.setVisibility(View.GONE);

        }


    };

    /**
     * Defaults used when the intent has no extras. An empty URL means nothing is loaded, and an
     * empty title leaves the toolbar title as it is.
     */
    private String mUrl = "";
    private String mPageName = "Page_H5Edit";
    private String mPageTitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_edit);
        ButterKnife.bind(this);
        SysUtils.smartTintManager(this, 1145982542);
        init();
        loadInitData();
    }

    private void init(){
        toolbar.useTextStyle(true);
        toolbar.setOnToolbarActionListener(onToolbarActionListener);
        // Each extra falls back to its default when missing. For example, launchActivity puts no
        // page_title, so mPageTitle stays empty and loadInitData skips setTitle.
        if(getIntent() != null && getIntent().getExtras() != null){
            mPageName = getIntent().getExtras().getString("page_name", "Page_H5Edit");
            mUrl = getIntent().getExtras().getString("page_url", "");
            mPageTitle = getIntent().getExtras().getString("page_title", "");
        }

        initWindvaneFragment();
        // Consume long clicks so the web view shows no context menu
        wvFragment.getWebView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        wvFragment.getWebView().setWebViewClient(defaultWebViewClient);
        wvFragment.getWebView().setWebChromeClient(defaultWebChromeClient);

        WVEventService.getInstance().addEventListener(this.defaultEventListener);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the shared service so it stops calling this listener after the screen
        // is gone.
        WVEventService.getInstance().removeEventListener(this.defaultEventListener);
    }

    private void loadInitData(){
        if(!TextUtils.isEmpty(mPageTitle)){
            toolbar.setTitle(mPageTitle);
        }
        if(!TextUtils.isEmpty(mUrl))
            wvFragment.getWebView().loadUrl(mUrl);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes the screen with a fade, even when the page has its own history; it
        // never navigates the web view back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithCustAnim(R.anim.fade_in, R.anim.fade_out);
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void initWindvaneFragment(){
        // All intent extras, including page_url and page_name, become the fragment's arguments.
        Bundle args = getIntent().getExtras();
        FragmentManager fmManager = getSupportFragmentManager();
        FragmentTransaction ft = fmManager.beginTransaction();
        wvFragment = new WVWebViewFragment(this);
        wvFragment.setArguments(args);
        ft.add(R.id.h5_wv_container, wvFragment);
        ft.commit();
    }

    @Override
    protected String getPageName() {
        return mPageName;
    }

    public void setTitle(String title){
        toolbar.setTitle(title);
    }

    /**
     * Ends the screen and reports RET_SUCC to a caller that started it for a result.
     */
    public void closePage(String resultStr){
        setResult(RET_SUCC);
        finish();
    }

    private YesNoToolbar.YesNoActionListener onToolbarActionListener = new YesNoToolbar.YesNoActionListener() {
        @Override
        public void onTitleAction() {
            //do nothing
        }

        @Override
        public void onCancel() {
            finishWithCustAnim(R.anim.fade_in, R.anim.fade_out);
        }

        @Override
        public void onConfirm() {
            // The page receives a "confirm" notification with the empty JSON object "{}" as
            // payload, and the page's script decides what follows.
            WVStandardEventCenter.postNotificationToJS(((WVWebView)wvFragment.getWebView()), "confirm", new JSONObject().toString());
        }
    };

    /**
     * Starts the edit screen with only the page_name and page_url extras. The target class is
     * resolved against the activity found from the context, while the start itself goes through
     * the context.
     */
    public static void launchActivity(Context context
            , String pageName
            , String url){
        Intent intent = new Intent();
        intent.setClass(ContextHelper.getActivity(context), H5EditActivity.class);
        Bundle pageInfo = new Bundle();
        pageInfo.putString("page_name", pageName);
        pageInfo.putString("page_url", url);
        intent.putExtras(pageInfo);
        context.startActivity(intent);
    }

}
