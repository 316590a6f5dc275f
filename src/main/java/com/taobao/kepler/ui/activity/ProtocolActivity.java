/*
 * Shows the agreement page in a WebView and lets the user accept it with a confirm button that
 * sends a submit request. onCreate sets up the toolbar and web view, keeps the button disabled
 * until the page finishes loading, builds the page address with an optional seller type parameter
 * and defers loading it by 100 ms. submitProtocol sends the request; on success it clears the
 * stored sign token, opens the redirect address if one was given and finishes. When the
 * can_go_back extra is false, both the toolbar back arrow and the back key are blocked. invoke
 * builds the launching intent from these same extras.
 */
package com.taobao.kepler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.dal.model.Account;
import app.prefs.AppPreferences;
import com.taobao.kepler.login.AccountManager;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.SubmitprotocalRequest;
import com.taobao.kepler.router.UriProcessor;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.kepler.usertrack.KeplerUtWidget;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class ProtocolActivity extends BaseActivity {
    @BindView(R.id.btn_protocol_confirm)
    Button btnConfirm;
    @BindView(R.id.wv_protocal)
    WebView wvProtocol;
    @BindView(R.id.toolbar)
    NavigationToolbar toolbar;

    /**
     * Null when no redirect was passed, because invoke leaves out the extra for an empty address.
     */
    private String mRedirectUrl;
    /**
     * Read from the CAN_GO_BACK extra and true when that extra is absent; false blocks both back
     * paths.
     */
    private boolean mCanGoBack;

    public static final String PROTOCOL_URL = "http://protocol.example/page_201702131841590";

    /**
     * Intent extra keys written by invoke and read back in onCreate.
     */
    public static final String SELLER_TYPE = "seller_type";
    public static final String REDIRECT_URL = "redirect_url";
    public static final String CAN_GO_BACK = "can_go_back";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        ButterKnife.bind(this);
        toolbar.useStatusBarPaddingOnKitkatAbove();
        toolbar.hideAssistAction();
        toolbar.setTitle("直通车推广协议");
        toolbar.setOnToolbarActionListener(new NavigationToolbar.NavigationActionListener() {
            @Override
            public void onTitleAction() {

            }

            @Override
            public void onGoBackAction() {
                // The toolbar back arrow finishes the activity only when going back is allowed.
                if (mCanGoBack) {
                    finish();
                }
            }

            @Override
            public void onAssistAction() {

            }

            @Override
            public void onRightImgAction() {

            }
        });

        // Stays disabled until onPageFinished, so the agreement cannot be confirmed before its
        // page has loaded.
        btnConfirm.setEnabled(false);
        WebSettings settings = wvProtocol.getSettings();
        settings.setJavaScriptEnabled(true);
        wvProtocol.setVerticalScrollBarEnabled(true);
        wvProtocol.setHorizontalScrollBarEnabled(false);
        wvProtocol.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        wvProtocol.setWebChromeClient(new WebChromeClient());

        wvProtocol.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true cancels every navigation started inside the page, so the view
                // stays on the agreement; this overload is called on API 24 and above.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Enables confirm and dismisses the page-loading dialog shown later in onCreate.
                btnConfirm.setEnabled(true);
                mDialogHepler.dismiss();
            }
        });

        // Pass the seller type on to the protocol page when one was given.
        int sellerType = getIntent().getIntExtra(SELLER_TYPE, Integer.MIN_VALUE);
        Uri uri = Uri.parse(PROTOCOL_URL);
        // Integer.MIN_VALUE marks a missing extra, which leaves the address unchanged; sellerType
        // 2 appends sellertype=2 as a query parameter.
        if (Integer.MIN_VALUE != sellerType) {
            uri = uri.buildUpon().appendQueryParameter("sellertype", String.valueOf(sellerType)).build();
        }
        // A final copy is needed because uri is reassigned above and the lambda below captures it.
        final Uri protocolUri = uri;

        // Loading is deferred by 100 ms on the toolbar's message queue.
        toolbar.postDelayed(() -> loadProtocolUrl(protocolUri), 100);

        btnConfirm.setOnClickListener(this::submitProtocol);
        mDialogHepler.showPageLoading();

        mRedirectUrl = getIntent().getStringExtra(REDIRECT_URL);
        mCanGoBack = getIntent().getBooleanExtra(CAN_GO_BACK, true);
        if (!mCanGoBack) {
            // Hides the toolbar back arrow when going back is not allowed.
            toolbar.imgGoBack.setVisibility(View.GONE);
        }
    }

    void loadProtocolUrl(Uri uri) {
        wvProtocol.loadUrl(uri.toString());
    }

    void submitProtocol(View view) {
        // The submit request's listener dismisses the progress dialog in all three outcomes; only
        // success leaves the screen.
        KPRemoteBusiness.build(new SubmitprotocalRequest()).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                mDialogHepler.dismiss();
                Toast.makeText(ProtocolActivity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                mDialogHepler.dismiss();
                // After a successful submit, the stored protocol sign token is cleared.
                AppPreferences.setProtocolSignToken(null);
                if (!TextUtils.isEmpty(mRedirectUrl)) {
                    // The redirect address is opened before finish, so the next screen follows the
                    // agreement.
                    UriProcessor.getProcessor().invokeUri(ProtocolActivity.this, mRedirectUrl);
                }
                finish();
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                mDialogHepler.dismiss();
                // The error toast appends the response's return message to the fixed failure text.
                Toast.makeText(ProtocolActivity.this, "提交失败，" + mtopResponse.getRetMsg(), Toast.LENGTH_SHORT).show();
            }
        }).startRequest();

        // Records an "Agree" event with the active account's user id and cust id.
        Account account = AccountManager.getInstance().getActiveAccount();
        KeplerUtWidget.utWidget(ProtocolActivity.class, "Agree", "用户ID", String.valueOf(account.getUserId())
                , "店铺ID", String.valueOf(account.getCustId()));
        // The progress dialog is shown after the request starts and is dismissed by its listener.
        mDialogHepler.showProgress("请稍后...");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key when going back is not allowed, so the activity stays open.
        if (!mCanGoBack && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void invoke(Context context, int sellerType, String redirectUrl) {
        // Defaults to allowing the user to go back.
        invoke(context, sellerType, redirectUrl, true);
    }

    public static void invoke(Context context, int sellerType, String redirectUrl, boolean canGoBack) {
        Intent intent = new Intent(context, ProtocolActivity.class);
        // An empty redirect is not stored, so onCreate reads null for it.
        if (!TextUtils.isEmpty(redirectUrl)) {
            intent.putExtra(REDIRECT_URL, redirectUrl);
        }
        intent.putExtra(SELLER_TYPE, sellerType);
        intent.putExtra(CAN_GO_BACK, canGoBack);
        context.startActivity(intent);
    }
}
