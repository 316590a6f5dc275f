/*
 * Shows a single inbox message. The activity reads a message type and id from its launching intent
 * and hosts a WindVane web view fragment. Once creation is complete, it requests the message
 * detail through ZzRxRequests. The returned InboxMessage becomes a small HTML page that loads
 * script and style from the app's assets and is shown in that web view. A web view client routes
 * links through UrlNavigator and drives a progress bar. A FontAdjustModule dialog, opened from the
 * toolbar's assist action, sets the web view's text zoom, which is reapplied after each page
 * finishes.
 */
package com.taobao.kepler.zuanzhan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import android.taobao.windvane.fragment.WVWebViewFragment;
import android.taobao.windvane.webview.WVWebChromeClient;
import android.taobao.windvane.webview.WVWebViewClient;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import navigation.UrlNavigator;
import com.taobao.kepler.h5.FontAdjustModule;
import app.report.model.InboxMessage;
import com.taobao.kepler.ui.activity.BaseActivity;
import com.taobao.kepler.ui.view.toolbar.H5Toolbar;
import com.taobao.kepler.utils.DialogHelper;
import com.taobao.kepler.widget.base.ActivityUtils2;
import com.taobao.kepler.zuanzhan.ZzResources;
import com.taobao.kepler.zuanzhan.network.rxreq.ZzRxRequests;
import com.ut.mini.UTAnalytics;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class ZzMsgDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the message id; onCreate reads it with a default of -1, which
     * getMsgDetail treats as no message.
     */
    public static final String MSG_ID   = "msgId";

    /**
     * Intent extra key for the message type; read with a default of 1 and passed unchanged to the
     * detail request.
     */
    public static final String MSG_TYPE = "msgType";

    @BindView(ZzResources.IdResources.msg_detail_wv_progress)
    ProgressBar mProgressBar;

    @BindView(ZzResources.IdResources.toolbar)
    H5Toolbar   toolbar;

    /**
     * Set in onCreate; its current zoom level is reapplied in onPageFinished so a newly loaded
     * page keeps the chosen size.
     */
    private FontAdjustModule fontAdjustModule;

    /**
     * Shows the load-failure tip and is dismissed once a message arrives.
     */
    private DialogHelper mDialogHelper;

    /**
     * Made visible only when no valid message id was supplied; its button then closes the screen.
     */
    @BindView(ZzResources.IdResources.tipContainer)
    LinearLayout tipContainer;

    /**
     * Cached page markup: built on the first successful load and reused as is by any later call to
     * updateMessageContent.
     */
    private String mMessageHtml;

    /**
     * Message id from the intent; a negative value means none was given.
     */
    private long   mMsgId;

    @BindView(ZzResources.IdResources.tip_action)
    Button tipAction;
    /**
     * Page properties sent to UT analytics on every resume; the same map is updated in place, so
     * its two keys are overwritten rather than added again.
     */
    Map<String, String> utParams = new HashMap<>();

    /**
     * Mirrors the web view's load progress, reported as 0 to 100, into the progress bar; the null
     * check covers calls before the bar is bound.
     */
    private final WVWebChromeClient defaultWebChromeClient = new WVWebChromeClient() {

                                                               @Override
                                                               public void onProgressChanged(WebView webView, int newProgress) {
                                                                   super.onProgressChanged(webView, newProgress);

                                                                   if (mProgressBar != null) {
                                                                       mProgressBar.setProgress(newProgress);
                                                                   }
                                                               }
                                                           };
    /**
     * Stays 1 when the extra is missing.
     */
    private long                      mMsgType             = 1L;

    /**
     * Created in initWindvaneFragment; its web view receives the settings and both clients
     * configured in onCreate.
     */
    private WVWebViewFragment         wvFragment;
    private static final String       TAG                  = "ZzMsgDetailActivity";
    /**
     * Taken from the "isFromNotify" extra and reported to analytics in onResume.
     */
    private boolean                   isFromNotify         = false;
    /**
     * Client installed on the fragment's web view in onCreate.
     */
    private final WVWebViewClient     defaultWebViewClient = new WVWebViewClient(this) {
                                                               @Override
                                                               public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                                                                   // A URL that the unified navigator handles is
                                                                   // consumed here, so the web view does not load it;
                                                                   // other URLs fall through to WindVane's default
                                                                   // handling.
                                                                   if (UrlNavigator.UnifiedNavigation(ZzMsgDetailActivity.this.getContext(), url)) {
                                                                       return true;
                                                                   }

                                                                   return super.shouldOverrideUrlLoading(webView, url);
                                                               }

                                                               @Override
                                                               public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                                                                   super.onPageStarted(webView, url, favicon);

                                                                   if (mProgressBar != null) {
                                                                       // Shown at page start and hidden again in
                                                                       // onPageFinished.
                                                                       mProgressBar.setVisibility(View.VISIBLE);
                                                                   }
                                                               }

                                                               @Override
                                                               public void onPageFinished(WebView view, String url) {
                                                                   super.onPageFinished(view, url);

                                                                   if (mProgressBar != null) {
                                                                       mProgressBar.setVisibility(View.GONE);
                                                                   }

                                                                   // Reapplies the zoom level currently chosen in the
                                                                   // font dialog to the finished page.
                                                                   if (fontAdjustModule != null) {
                                                                       adjustFontSize(view, fontAdjustModule.getCurrentFontZoomLevel());
                                                                   }
                                                               }

                                                           };

    /**
     * Starts this activity with the type and id as extras. It then applies the slide-in/slide-out
     * transition to the activity that ActivityUtils2 obtains from the context; this call has to
     * follow startActivity to affect that transition.
     */
    public static void launchActivity(Context context, Long msgType, Long msgId) {
        Intent intent = new Intent();
        intent.setClass(context, ZzMsgDetailActivity.class);
        intent.putExtra(MSG_TYPE, msgType);
        intent.putExtra(MSG_ID, msgId);
        context.startActivity(intent);

        ActivityUtils2.getActivity(context).overridePendingTransition(ZzResources.AnimResources.push_left_in, ZzResources.AnimResources.push_left_out);//add anim
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDialogHelper = new DialogHelper(this);
        setContentView(ZzResources.LayoutIds.activity_message_detail);
        // Binding must come after setContentView, since it looks up the progress bar, toolbar and
        // tip views in the inflated layout.
        ButterKnife.bind(this);

        // Fixed title and assist-action label; the assist action opens the font size dialog
        // through onToolbarActionListener.
        toolbar.setTitle("\u6d88\u606f\u8be6\u60c5");
        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.showAssitAction();
        toolbar.setAssitActionName("\u8c03\u6574\u5b57\u4f53");
        toolbar.setOnToolbarActionListener(onToolbarActionListener);

        fontAdjustModule = new FontAdjustModule(this);
        fontAdjustModule.setOnFontSizeSelectListener(onFontSizeSelectListener);
        // An id left at -1 makes getMsgDetail show the tip container instead of sending a request.
        try {
            mMsgId = getIntent().getLongExtra(MSG_ID, -1);
            mMsgType = getIntent().getLongExtra(MSG_TYPE, 1L);
            isFromNotify = getIntent().getBooleanExtra("isFromNotify", false);
        } catch (Exception e) {
            // unreadable extras keep the defaults
        }

        // The fragment must exist before the next lines, which configure its web view and install
        // both clients.
        initWindvaneFragment();

        WebSettings webSettings = wvFragment.getWebView().getSettings();
        // Wide viewport with overview mode fits the page to the screen width; zoom controls are
        // turned off, matching the user-scalable=no viewport in the generated HTML.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        wvFragment.getWebView().setWebViewClient(defaultWebViewClient);
        wvFragment.getWebView().setWebChromeClient(defaultWebChromeClient);
    }

    /**
     * Adds a new WVWebViewFragment to the container and hands it all of the activity's intent
     * extras as its arguments.
     */
    private void initWindvaneFragment() {
        Bundle arguments = getIntent().getExtras();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                                                   .beginTransaction();
        wvFragment = new WVWebViewFragment(this);
        wvFragment.setArguments(arguments);
        fragmentTransaction.add(ZzResources.IdResources.msg_detail_wv_container, wvFragment);
        fragmentTransaction.commit();
    }

    /**
     * The detail request starts here, after onCreate has bound the views and created the fragment
     * that its callbacks use.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getMsgDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Values are turned into strings by concatenation, e.g. id 42 becomes "42" and the flag
        // becomes "true" or "false".
        utParams.put("messageId", mMsgId + "");
        utParams.put("isFromNotify", isFromNotify + "");
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(this, utParams);
    }

    /**
     * Toolbar callbacks: back walks web history before finishing, close finishes at once, the
     * assist action opens the font dialog, and title taps do nothing.
     */
    private final H5Toolbar.ToolbarActionListener onToolbarActionListener = new H5Toolbar.ToolbarActionListener() {
                                                                                        @Override
                                                                                        public void onTitleAction() {

                                                                                        }

                                                                                        @Override
                                                                                        public void onGoBackAction() {
                                                                                            goBack();
                                                                                        }

                                                                                        @Override
                                                                                        public void onCloseAction() {
                                                                                            ZzMsgDetailActivity.this.finish();
                                                                                        }

                                                                                        @Override
                                                                                        public void onAssistAction() {
                                                                                            showFontAdjust();
                                                                                        }
                                                                                    };

    /**
     * Applies a level picked in the font dialog straight to the current web view.
     */
    private final FontAdjustModule.OnFontSizeSelectListener onFontSizeSelectListener = new FontAdjustModule.OnFontSizeSelectListener() {
                                                                                        @Override
                                                                                        public void selectFontSize(int selectedZoomLevel) {
                                                                                            adjustFontSize(wvFragment.getWebView(), selectedZoomLevel);
                                                                                        }
                                                                                    };

    /**
     * The hardware back key goes one step back in the web view history when there is one and
     * reports the key as handled; otherwise the key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && wvFragment != null && wvFragment.getWebView().canGoBack()) {
            consumed = true;
            wvFragment.getWebView().goBack();
        }
        return consumed ? true : super.onKeyDown(keyCode, event);
    }

    /**
     * Toolbar back follows the same history rule as the back key, but finishes the activity
     * directly when there is nothing to go back to.
     */
    private void goBack() {
        if (wvFragment != null && wvFragment.getWebView().canGoBack()) {
            wvFragment.getWebView().goBack();
        } else {
            finish();
        }
    }

    private void showFontAdjust() {
        if (fontAdjustModule != null) {
            fontAdjustModule.show();
        }
    }

    /**
     * A negative id skips the network and shows the tip container, whose button only finishes the
     * activity. Otherwise the request's InboxMessage result is rendered. An error only shows a
     * failure tip, and completion does nothing.
     */
    private void getMsgDetail() {
        if (mMsgId < 0) {
            tipContainer.setVisibility(View.VISIBLE);
            tipAction.setOnClickListener(this::onTipActionClick);
            return;
        }
        ZzRxRequests.GetMessageDetailRequest(mMsgType, mMsgId)
                     .subscribe(new Subscriber() {
                         @Override
                         public void onCompleted() {

                         }

                         @Override
                         public void onError(Throwable e) {
                             mDialogHelper.showTips("\u52a0\u8f7d\u6d88\u606f\u5931\u8d25");
                         }

                         @Override
                         public void onNext(Object o) {
                             onMessageLoaded((InboxMessage) o);
                         }

                         // Dismisses whatever the dialog helper is showing before rendering.
                         public void onMessageLoaded(InboxMessage data) {
                             mDialogHelper.dismiss();
                             updateMessageContent(data);
                         }
                     });
    }

    void onTipActionClick(View view) {
        finish();
    }

    /**
     * Accepts any object and rejects null or non-InboxMessage values with the failure tip. Empty
     * title, time and content become "" so they can be formatted and replaced without null checks.
     * Every "&nbsp;" entity is stripped from the content, e.g. "a&nbsp;b" becomes "ab". These
     * fields are changed on the message object itself.
     */
    private void updateMessageContent(Object object) {
        if (object != null && object instanceof InboxMessage) {
            InboxMessage message = (InboxMessage) object;
            if (TextUtils.isEmpty(message.title)) {
                message.title = "";
            }
            if (TextUtils.isEmpty(message.createTime)) {
                message.createTime = "";
            }
            if (TextUtils.isEmpty(message.content)) {
                message.content = "";
            }
            message.content = message.content.replace("&nbsp;", "");

            if (wvFragment != null && wvFragment.getWebView() != null) {
                // Built once; later calls reload the cached markup unchanged.
                if (TextUtils.isEmpty(mMessageHtml)) {
                    mMessageHtml = getMessageHtml("", message.title, message.createTime, message.content);
                }
                // The asset base URL lets the relative msg/js and msg/css paths in the markup
                // resolve to files under the app's assets folder.
                wvFragment.getWebView().loadDataWithBaseURL("file:///android_asset/", mMessageHtml, "text/html", "utf-8", null);
            }
        } else {
            mDialogHelper.showTips("\u52a0\u8f7d\u6d88\u606f\u5931\u8d25");
        }
    }

    /**
     * Maps the font module's level to a WebView text zoom percentage: -1 gives 80, 1 gives 120 and
     * 2 gives 140, while 0 or any other value keeps 100. For example, level 2 calls
     * setTextZoom(140), drawing text at 140% of its normal size. A null web view is ignored.
     */
    private void adjustFontSize(WebView webView, int selectedLevel) {
        if (webView != null) {
            int zoomLevel = 100;
            switch (selectedLevel) {
                case -1:
                    zoomLevel = 80;
                    break;
                case 1:
                    zoomLevel = 120;
                    break;
                case 2:
                    zoomLevel = 140;
                    break;
            }

            WebSettings settings = webView.getSettings();
            settings.setTextZoom(zoomLevel);
        }
    }

    /**
     * Builds a fixed HTML page: a title div holding prefix and title separated by a space, a date
     * div, a rule, and an article div with the content inserted as markup. Each value is passed as
     * a format argument, so a % inside it is copied as is. With the empty prefix that
     * updateMessageContent passes, the title span starts with a space. The closing script runs
     * after the body, so addImgClick and removeStyles(document.body) see the whole article.
     */
    private String getMessageHtml(String prefix, String title, String time, String content) {
        return "<!DOCTYPE html>" +
               "<html>" +
               "<meta charset=\"UTF-8\">" +
               "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">" +
               "<head>" +
               "<script src=\"msg/js/android.js\" type=\"text/javascript\"></script>" +
               "<link href=\"msg/css/android.css\" rel=\"stylesheet\" type=\"text/css\">" +
               "</head>" +
               "<body>" +
               String.format("<div class='mm-title'>" + "<span>%s %s</span> " + "</div>", prefix, title) +
               String.format("<div class='mm-date'>" + "<span>%s</span> " + "</div>", time) +
               "<hr class='mm-seperator'>" +
               String.format("<div class='mm-article'>%s</div>", content) +
               "</body>" +
               "<script>addImgClick();removeStyles(document.body);</script>" +
               "</html>";
    }
}
