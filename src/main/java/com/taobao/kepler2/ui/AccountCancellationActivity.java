/*
 * Hosts an account-cancellation web page in a WindVane fragment and adds a native button that,
 * after a yes/no dialog, submits a logout-type account status change. initViewFinish builds the
 * fragment, tunes its web settings, installs a client that toggles the progress bar, loads the
 * page for the current user, wires the button and registers a login-state receiver that onDestroy
 * unregisters. A successful response deletes the stored account, and a NOTIFY_LOGOUT broadcast
 * sends the user to the home route.
 */
package com.taobao.kepler2.ui;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.taobao.windvane.fragment.WVWebViewFragment;
import android.taobao.windvane.webview.WVWebViewClient;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ActivityAccountCancellationBinding;
import com.taobao.kepler2.common.base.BaseActivity;
import logging2.LogUtils2;
import com.taobao.kepler2.common.util.NavigationUtil;
import com.taobao.kepler2.common.util.ToastUtils;
import com.taobao.kepler2.framework.net.NetworkManager;
import com.taobao.kepler2.framework.net.RequestBuilder;
import com.taobao.kepler2.framework.net.RequestCallback;
import com.taobao.kepler2.framework.net.request.SubmitAccountStatusChangeRequest;
import com.taobao.kepler2.framework.net.response.SubmitAccountStatusChangeResponse;

import account.AccountManager;
import account.LoginReceiverRegistry;
import app.listener.ViewClickListener;
import dialogs.RechargeDialogs;

/**
 * 账户注销页面
 */
@Route(path = "/native/accountCancellation")
public class AccountCancellationActivity extends BaseActivity<ActivityAccountCancellationBinding> {

    @Override
    public int setLayout() {
        return R.layout.activity_account_cancellation;
    }

    /**
     * Created in initWindvaneFragment, and every later setup step reads its web view, so that
     * method has to run first.
     */
    private WVWebViewFragment wvFragment;

    @Override
    public void initViewFinish() {
        // The steps run in a fixed order: the fragment must exist before its settings and client
        // are set, and the client is installed before loadUrl so the first page load already
        // drives the progress bar.
        initWindvaneFragment();
        initWebviewSetting();
        wvFragment.getWebView().setWebViewClient(defaultWebViewClient);
        loadUrl();
        initClick();
        // Kept in a field so that onDestroy unregisters the same receiver instance that is
        // registered here.
        loginOutBroadcastReceiver = new LoginOutBroadcastReceiver();
        LoginReceiverRegistry.registerLoginReceiver(this, loginOutBroadcastReceiver);

    }

    @Override
    public void onDestroy() {
        LoginReceiverRegistry.unregisterLoginReceiver(this, loginOutBroadcastReceiver);
        super.onDestroy();
    }

    private void initClick() {
        // Two confirmations are nested: the button only opens a yes/no dialog, and the request is
        // sent only from that dialog's confirm listener.
        mViewBinding.tvCancellation.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                RechargeDialogs.showYesOrNoDialog(AccountCancellationActivity.this, "注销提醒", "注销行为不可逆，即使重新激活账号，相应数据也无法找回，确认注销？", new ViewClickListener() {
                    @Override
                    public void viewClick(View v) {
                        // buildLogout supplies the request body, and the response is typed as
                        // SubmitAccountStatusChangeResponse, which is why onSuccess can cast its
                        // data back to that class.
                        NetworkManager.getInstance().startRequest(
                                new RequestBuilder().build(
                                        new SubmitAccountStatusChangeRequest().buildLogout(),
                                        SubmitAccountStatusChangeResponse.class,
                                        new RequestCallback() {
                                            @Override
                                            public void onSuccess(Object data) {
                                                SubmitAccountStatusChangeResponse response = (SubmitAccountStatusChangeResponse) data;
                                                // The server message is shown whether or not the
                                                // cancellation succeeded; logoutSuc only picks the
                                                // toast's image.
                                                ToastUtils.showToastImg(response.logoutMsg, response.logoutSuc);
                                                // The local account is deleted only when logoutSuc
                                                // reports that the cancellation succeeded.
                                                if (response.logoutSuc) {
                                                    AccountManager.deleteAccount(AccountManager.getLoginUserId());
                                                }

                                            }

                                            @Override
                                            public void onFailed(String errorCode, String msg) {
                                                // An empty or null server message falls back to a
                                                // fixed call-failed text, so a failure is never
                                                // shown without a message.
                                                if (!TextUtils.isEmpty(msg)) {
                                                    ToastUtils.showToastImg(msg, false);
                                                } else {
                                                    ToastUtils.showToastImg("接口调用失败", false);
                                                }
                                            }
                                        })
                        );
                    }
                });

            }
        });

    }

    private LoginOutBroadcastReceiver loginOutBroadcastReceiver;

    public class LoginOutBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();

            LogUtils2.d("HomeFragmentReceiver", action);
            // Only NOTIFY_LOGOUT acts, by opening the home route; any other action that reaches
            // this receiver is ignored.
            switch (action) {
                case "NOTIFY_LOGOUT":
                    NavigationUtil.openPage("/native/homeactiviy");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Built as a field initializer, so it already exists when initViewFinish attaches it;
     * shouldOverrideUrlLoading keeps the WindVane default routing.
     */
    private final WVWebViewClient defaultWebViewClient = new WVWebViewClient(this) {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {

            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // Each super call runs first so that WindVane's own handling happens before the
            // progress bar changes: a page start shows the bar and a page finish hides it.
            super.onPageFinished(webView, url);
            mViewBinding.progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            mViewBinding.progressbar.setVisibility(View.VISIBLE);

        }
    };

    private void initWindvaneFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The fragment goes into the h5_wv_container view of this layout; commit schedules the
        // transaction rather than running it at once.
        wvFragment = new WVWebViewFragment(this);
        transaction.add(R.id.h5_wv_container, wvFragment);
        transaction.commit();
    }

    private void initWebviewSetting() {
        WebSettings ws = wvFragment.getWebView().getSettings();
        // Zoom is turned off, and wide viewport with overview mode fits the page to the screen
        // width; DOM storage is enabled for the page's scripts.
        ws.setSupportZoom(false);
        ws.setBuiltInZoomControls(false); //隐藏缩放控件
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setDomStorageEnabled(true);
        this.getDir("cache", Context.MODE_PRIVATE).getPath();
        ws.setAllowFileAccess(false);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setAllowContentAccess(true);
        ws.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);

    }

    private void loadUrl() {
        // issub is 1 when the nick contains a colon and 0 otherwise: a nick of shop:alice gives 1,
        // shop gives 0, and an empty or null nick gives 0.
        int isSub = 0;
        String nick = AccountManager.getLoginUserNick();
        if (!TextUtils.isEmpty(nick)) {
            if (nick.contains(":")) {
                isSub = 1;
            }
        } else {
            // An empty nick only raises a toast; the page is still loaded below.
            ToastUtils.showShortToast("当前用户名为空，页面数据可能存在问题，建议重新打开");
        }
        // The nick is read again and concatenated as it is; if it is null, Java string
        // concatenation inserts the text null.
        String url = "https://mo.m.taobao.com/mmapp/withdraw_txt" +
                "?nick=" + AccountManager.getLoginUserNick() +
                "&issub=" + isSub;

        wvFragment.getWebView().loadUrl(url);
    }

    public static void startThis(Context context) {
        Intent intent = new Intent(context, AccountCancellationActivity.class);
        // An Application context has no activity task, so Android requires FLAG_ACTIVITY_NEW_TASK
        // to start an activity from it.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
