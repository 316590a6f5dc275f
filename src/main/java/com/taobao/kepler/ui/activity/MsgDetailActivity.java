package com.taobao.kepler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.UpdateSetWarningAcceptTodayRequest;
import com.taobao.kepler.network.response.GetMessageByIdResponseData;
import com.taobao.kepler.router.UriProcessor;
import com.taobao.kepler.rx.rxreq.MessageRxRequests;
import com.taobao.kepler.ui.adapter.FontAdjustModule;
import com.taobao.kepler.ui.view.toolbar.H5Toolbar;
import com.taobao.kepler.video.util.ContextHelper;
import com.ut.mini.UTAnalytics;

import java.util.HashMap;
import java.util.Map;

public class MsgDetailActivity extends BaseActivity {
    private static final String TAG = "NewMsgDetailActivity";
    /**
     * Intent extra key for the message id; onCreate reads the same literal "msgId", so the two
     * must stay in step.
     */
    public static final String MSG_ID="msgId";

    @BindView(R.id.msg_detail_wv_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.toolbar)
    H5Toolbar toolbar;

    private FontAdjustModule fontAdjustModule;
    long mMsgId;
    private String mMessageHtml;
    private WVWebViewFragment wvFragment;

    /**
     * Starts the detail page for msgId, then applies a slide transition on the Activity that
     * ContextHelper.getActivity returns for the given context.
     */
    public static void launchActivity(Context context, long msgId) {
        Intent mIntent = new Intent();
        mIntent.setClass(context, MsgDetailActivity.class);
        mIntent.putExtra(MSG_ID, msgId);
        context.startActivity(mIntent);
        ContextHelper.getActivity(context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);  //左右切换
    }

    @Override
    protected String getPageName() {
        return getResources().getString(R.string.page_msgdetail);
    }

    /**
     * Mirrors the WebView's load progress (0 to 100) into the progress bar; the null check covers
     * callbacks that arrive while the bar is not bound.
     */
    final private WVWebChromeClient defaultWebChromeClient = new WVWebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int progress) {
            super.onProgressChanged(webView, progress);
            String progressMessage = "on progress: " + progress;
            if (mProgressBar != null) {
                mProgressBar.setProgress(progress);
            }
        }
    };

    /**
     * Page properties sent to UT analytics; onResume writes the same two keys each time, so older
     * values are overwritten rather than accumulated.
     */
    Map<String, String> utParams = new HashMap<String, String>();

    /**
     * Set from the "isFromNotify" extra and used only for the analytics properties.
     */
    private boolean isFromNotify = false;
    final private WVWebViewClient defaultWebViewClient = new WVWebViewClient(this) {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            if (!TextUtils.isEmpty(url)) {
                // A true result means the router handled the url, so the web view does not
                // navigate.
                if (UriProcessor.getProcessor().invokeUri(MsgDetailActivity.this, url)) {
                    return true;
                } else if (url.startsWith("http://") || url.startsWith("https")) {
                    String openMessage = "open url: " + url;
                    gotoShareWebActivity(url);
                    return true;
                } else if (url.startsWith("alimama://")) {
                    Uri uri = Uri.parse(url);
                    handleAlimamaCommand(uri.getHost(), uri.getQueryParameter("command"), uri.getQueryParameter("params"), uri);
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }

        // Host, command and param are lowered first, so matching ignores case. An empty host does
        // nothing, and an unknown host or command is silently ignored. No branch reads param.
        private void handleAlimamaCommand(String bizHost, String command, String param, Uri uri) {
            if (!TextUtils.isEmpty(bizHost)) {
                bizHost = bizHost.toLowerCase();
                if (command != null) {
                    command = command.toLowerCase();
                }
                if (param != null) {
                    param = param.toLowerCase();
                }

                if (TextUtils.equals(bizHost, "openimg")) {
                    String url = uri.toString().substring(Math.min("alimama://openimg?src=".length(), uri.toString().length()));
                    String openImageMessage = "open img: " + url;
                    String src = uri.getQueryParameter("src");
                    gotoPhotoViewer(src);
                } else if (TextUtils.equals(bizHost, "account")) {
                    if (TextUtils.equals(command, "charge")) {
                        startActivity(new Intent(MsgDetailActivity.this, ChargeAcitivty.class));
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                } else if (TextUtils.equals(bizHost, "adgroup")) {
                    if (TextUtils.equals(command, "concernlist")) {
                        startActivity(new Intent(MsgDetailActivity.this, MyFollowActivity.class));
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                } else if (TextUtils.equals(bizHost, "keyword")) {
                    if (TextUtils.equals(command, "concernlist")) {
                        startActivity(new Intent(MsgDetailActivity.this, MyFollowActivity.class));
                        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                } else if (TextUtils.equals(bizHost, "message")) {
                    if (TextUtils.equals(command, "closenotify")) {
                        // Asks for confirmation first: the cancel button only closes the dialog,
                        // while the confirm button closes it and sends the request.
                        mDialogHepler.confirm("提醒", "确定今日不再提醒吗?", v -> dismissDialog(), v -> acceptWarningToday());
                    }
                }
            }
        }

        void dismissDialog() {
            mDialogHepler.dismiss();
        }

        void acceptWarningToday() {
            mDialogHepler.dismiss();
            // The request is started without any handling of its result here.
            KPRemoteBusiness.build(new UpdateSetWarningAcceptTodayRequest()).startRequest();
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }

        // Hides the progress bar and reapplies the font module's current level, so each loaded
        // page, including the message HTML, keeps the chosen text zoom.
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }

            if (fontAdjustModule != null) {
                adjustFontSize(webView, fontAdjustModule.getCurrentFontZoomLevel());
            }
        }
    };

    /**
     * The back action steps through web history before closing, close finishes at once, assist
     * opens the font picker, and the title does nothing.
     */
    private H5Toolbar.ToolbarActionListener onToolbarActionListener = new H5Toolbar.ToolbarActionListener() {
        @Override
        public void onTitleAction() {

        }

        @Override
        public void onGoBackAction() {
            goBack();
        }

        @Override
        public void onCloseAction() {
            MsgDetailActivity.this.finish();
        }

        @Override
        public void onAssistAction() {
            showFontAdjust();
        }
    };

    /**
     * The selected value is treated as a level by adjustFontSize, so selecting 1 sets a text zoom
     * of 120%.
     */
    private FontAdjustModule.FontSizeListener onFontSizeSelectListener = new FontAdjustModule.FontSizeListener() {
        @Override
        public void selectFontSize(int fontSize) {
            adjustFontSize(wvFragment.getWebView(), fontSize);
        }
    };

    /**
     * ButterKnife.bind must run before the toolbar is touched because toolbar is injected by it.
     * initWindvaneFragment must run before the settings block because it creates wvFragment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_msg_detail);
        ButterKnife.bind(this);

        toolbar.setTitle("消息详情");
        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.showAssitAction();
        toolbar.setAssitActionName("调整字体");
        toolbar.setOnToolbarActionListener(onToolbarActionListener);

        fontAdjustModule = new FontAdjustModule(MsgDetailActivity.this);
        fontAdjustModule.setOnFontSizeSelectListener(onFontSizeSelectListener);

        try {
            // Without the extra, the id is -1, which getMsgDetail treats as no message and answers
            // by showing the tip panel.
            mMsgId = getIntent().getLongExtra("msgId", -1);
            isFromNotify = getIntent().getBooleanExtra("isFromNotify", false);
        } catch (Exception e) {
            String errorMessage = "get intent exception: " + e.getMessage();
        }

        initWindvaneFragment();

        WebSettings webSettings = wvFragment.getWebView().getSettings();
        // Wide viewport plus overview mode lay the page out by its viewport meta tag and fit it to
        // the screen. Zoom controls are off, matching user-scalable=no in the generated HTML.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // Replaces the web view's clients with the ones above so link routing, progress and font
        // reapplication take effect.
        wvFragment.getWebView().setWebViewClient(defaultWebViewClient);
        wvFragment.getWebView().setWebChromeClient(defaultWebChromeClient);
    }

    private void initWindvaneFragment() {
        // The launching Intent's extras, msgId and isFromNotify among them, become the fragment's
        // arguments.
        Bundle bundle = getIntent().getExtras();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        wvFragment = new WVWebViewFragment(this);
        wvFragment.setArguments(bundle);
        transaction.add(R.id.msg_detail_wv_container, wvFragment);
        transaction.commit();
    }


    @BindView(R.id.tipContainer)
    LinearLayout tipContainer;
    @BindView(R.id.tip_img)
    ImageView tipImg;
    @BindView(R.id.tip_content)
    TextView tipContent;
    @BindView(R.id.tip_action)
    Button tipAction;

    /**
     * Loads the message after onCreate and onStart have run, so the bound tip views and the
     * fragment already exist.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getMsgDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Concatenating with "" turns the long and the boolean into strings, for example 42
        // becomes "42" and true becomes "true".
        utParams.put("messageId", "" + mMsgId);
        utParams.put("isFromNotify", "" + isFromNotify);
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(this, utParams);
    }

    /**
     * The back key first walks the web view's own history; only when there is none does the
     * default back handling run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wvFragment != null && wvFragment.getWebView().canGoBack()) {
                wvFragment.getWebView().goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same rule for the toolbar back action, except that it finishes the activity directly instead
     * of delegating to super.
     */
    private void goBack() {
        if (wvFragment != null && wvFragment.getWebView().canGoBack()) {
            wvFragment.getWebView().goBack();
        } else {
            MsgDetailActivity.this.finish();
        }
    }

    private void showFontAdjust() {
        if (fontAdjustModule != null) {
            fontAdjustModule.show();
        }
    }

    /**
     * A negative id skips the request and shows tipContainer, whose button closes the page.
     * Otherwise each result from the request goes through onNext into updateMessageContent, and a
     * failure only shows a tip.
     */
    private void getMsgDetail(){
        if(mMsgId<0){
            tipContainer.setVisibility(View.VISIBLE);
            tipAction.setOnClickListener(this::onTipActionClick);
        }else{
            MessageRxRequests
                .GetMessageByIdRequest(mMsgId)
                .subscribe(new rx.j(){
                        @Override
                        public void onCompleted() {
                        }
        
                        @Override
                        public void onError(final Throwable e) {
                            mDialogHepler.showTips("加载消息失败");
                        }
        
                        @Override
                        public void onNext(final Object responseData) {
                            // Closes the helper's dialog before rendering the content.
                            mDialogHepler.dismiss();
                            updateMessageContent(responseData);
                        }
                    });
        }
    }

     void onTipActionClick(View view) {
        finish();
    }
    
    /**
     * Treats null or any other type than GetMessageByIdResponseData as a failure. Empty fields
     * become "" so getMessageHtml never formats null. "&nbsp;" entities are stripped from content,
     * so "a&nbsp;b" becomes "ab". If the web view is gone, it stops quietly. The HTML is built
     * once and kept in mMessageHtml, so later calls reload the first page built.
     */
    private void updateMessageContent(Object messageDetail) {
        if (messageDetail == null || !(messageDetail instanceof GetMessageByIdResponseData)) {
            mDialogHepler.showTips("加载消息失败");
            return;
        }

        GetMessageByIdResponseData data = (GetMessageByIdResponseData) messageDetail;

        // 异常值处理
        if (TextUtils.isEmpty(data.typeStr)) {
            data.typeStr = "";
        }

        if (TextUtils.isEmpty(data.title)) {
            data.title = "";
        }

        if (TextUtils.isEmpty(data.createTime)) {
            data.createTime = "";
        }

        if (TextUtils.isEmpty(data.content)) {
            data.content = "";
        } 
        data.content = data.content.replace("&nbsp;", "");

        if(wvFragment == null || wvFragment.getWebView() == null) {
            return;
        }

        // 拼装消息模板
        if (TextUtils.isEmpty(mMessageHtml)) {
            mMessageHtml = getMessageHtml(data.typeStr, data.title, data.createTime, data.content);
        }

        wvFragment.getWebView().loadDataWithBaseURL("file:///android_asset/", mMessageHtml, "text/html", "utf-8", null);
    }

    /**
     * Maps a level to a text zoom percent: -1 gives 80, 1 gives 120, 2 gives 140, and 0 or any
     * other value gives 100. A null view is ignored.
     */
    private void adjustFontSize(WebView view, int fontSizeType) {
        if (view != null) {
            int fontSize = 100;
            switch (fontSizeType) {
                case -1:
                    fontSize = 80;
                    break;
                case 1:
                    fontSize = 120;
                    break;
                case 2:
                    fontSize = 140;
                    break;
                default:
                    break;
            }

            view.getSettings().setTextZoom(fontSize);
        }

    }

    /**
     * The type, title and date are HTML-escaped, so 'a<b' shows as text. The body is inserted
     * unescaped, so its markup renders. The trailing script runs after the body is parsed and
     * calls addImgClick and removeStyles(document.body) on the page.
     */
    private String getMessageHtml(String type, String title, String createTime, String body) {
        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html><html>");
        html.append("<meta charset=\"UTF-8\">");
        html.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">");
        html.append("<head>");
        html.append("<script src=\"msg/js/android.js\" type=\"text/javascript\"></script>");
        html.append("<link href=\"msg/css/android.css\" rel=\"stylesheet\" type=\"text/css\">");
        html.append("</head>");
        html.append("<body>");
        html.append(String.format("<div class='mm-title'><span>%s %s</span> </div>", TextUtils.htmlEncode(type), TextUtils.htmlEncode(title)));
        html.append(String.format("<div class='mm-date'><span>%s</span> </div>", TextUtils.htmlEncode(createTime)));
        html.append("<hr class='mm-seperator'>");
        html.append(String.format("<div class='mm-article'>%s</div>", body));
        html.append("</body>");
        html.append("<script>addImgClick();removeStyles(document.body);</script>");
        html.append("</html>");

        return html.toString();
    }

    /**
     * Opens ThumbPreviewActivity with the image address under "url" and uses a zoom-in transition.
     */
    private void gotoPhotoViewer(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);

        Intent mIntent = new Intent();
        mIntent.setClass(MsgDetailActivity.this, ThumbPreviewActivity.class);
        mIntent.putExtras(bundle);
        startActivity(mIntent);

        overridePendingTransition(R.anim.zoom_in, R.anim.fade_out); //放大出现
    }

    /**
     * Opens H5Activity for an external link, passing a fixed title, the url under "page_url", and
     * showClose set to true.
     */
    private void gotoShareWebActivity(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("page_title", "消息详情");
        bundle.putString("page_url", url);
        bundle.putBoolean("showClose", true);

        Intent mIntent = new Intent();
        mIntent.setClass(MsgDetailActivity.this, H5Activity.class);
        mIntent.putExtras(bundle);
        startActivity(mIntent);

        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out); //左右切换
    }
}
