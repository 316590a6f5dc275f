/*
 * Shows an account-activation page. A WindVane web fragment loads a text page for the logged-in
 * nick, and a consent checkbox below it gates the activate button. initViewFinish adds the
 * fragment first, then configures its WebView and client, then loads the URL, since each later
 * step reads wvFragment. The icon field doubles as the checkbox state. A successful activate
 * request shows the returned message and opens the home page.
 */
package com.taobao.kepler2.ui;

import android.graphics.Bitmap;
import android.taobao.windvane.fragment.WVWebViewFragment;
import android.taobao.windvane.webview.WVWebViewClient;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.ActivityAccountActivateBinding;
import com.taobao.kepler2.common.base.BaseActivity;
import com.taobao.kepler2.common.util.NavigationUtil;
import com.taobao.kepler2.common.util.ToastUtils;
import com.taobao.kepler2.framework.net.NetworkManager;
import com.taobao.kepler2.framework.net.RequestBuilder;
import com.taobao.kepler2.framework.net.RequestCallback;
import com.taobao.kepler2.framework.net.request.SubmitAccountStatusChangeRequest;
import com.taobao.kepler2.framework.net.response.SubmitAccountStatusChangeResponse;

import app.image.request.ImageLoader2;
import app.listener.ViewClickListener;

import account.AccountManager;

import com.taobao.kepler2.common.orange.OrangeManager;

@Route(path = "/native/accountActivate")
public class AccountActivateActivity extends BaseActivity<ActivityAccountActivateBinding> {

    private WVWebViewFragment wvFragment;

    @Override
    public int setLayout() {
        return R.layout.activity_account_activate;
    }

    /**
     * Holds the checkbox drawable and is also the consent state the activate button reads. It
     * starts unselected.
     */
    int icon = R.drawable.login_unselect;
    @Override
    public void initViewFinish() {
        initWindvaneFragment();
        initWebviewSetting();
        wvFragment.getWebView().setWebViewClient(defaultWebViewClient);
        loadUrl();
        initClick();
    }

    private void initClick() {
        mViewBinding.tvStatement.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                OrangeManager.getInstance().openPrimacyPolicy(v.getContext());
            }
        });
        mViewBinding.tvUserAgreement.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                OrangeManager.getInstance().openUserAgreement(AccountActivateActivity.this);
            }
        });
        mViewBinding.ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between the two drawables and reloads the image, so the view matches the
                // state.
                icon = icon == R.drawable.login_unselect ? R.drawable.login_select :
                        R.drawable.login_unselect;
                ImageLoader2.with(mViewBinding.ivSelect.getContext()).res(icon).into(mViewBinding.ivSelect);
            }
        });
        mViewBinding.tvCancellation.setOnClickListener(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                // Without consent no request is sent, and a toast asks the user to tick the box.
                if(icon == R.drawable.login_select){
                    NetworkManager.getInstance().startRequest(new RequestBuilder()
                            .build(new SubmitAccountStatusChangeRequest().buildActivate(), SubmitAccountStatusChangeResponse.class, new RequestCallback() {
                                @Override
                                public void onFailed(String errorCode, String errorMsg) {
                                    // Shows the server's error message when one is present,
                                    // otherwise a generic failure text.
                                    if (!TextUtils.isEmpty(errorMsg)) {
                                        ToastUtils.showToastImg(errorMsg,false);
                                    }else {
                                        ToastUtils.showToastImg("接口调用失败", false);
                                    }
                                }

                                @Override
                                public void onSuccess(Object response) {
                                    SubmitAccountStatusChangeResponse resp = (SubmitAccountStatusChangeResponse) response;
                                    // The toast uses the response's message and success flag.
                                    // Navigation to home happens whether or not activateSuc is
                                    // true.
                                    ToastUtils.showToastImg(resp.activateMsg,resp.activateSuc);
                                    NavigationUtil.openPage("/native/homeactiviy");
                                }
                            }));
                }else {
                    ToastUtils.showShortToast("请先勾选同意相关服务协议");
                }
            }
        });
    }

    private void initWebviewSetting(){

        WebSettings mWebviewSetting = wvFragment.getWebView().getSettings();
        // Zoom is disabled, and wide viewport with overview mode fits the page to the screen
        // width. Mixed content is never allowed.
        mWebviewSetting.setSupportZoom(false);
        mWebviewSetting.setBuiltInZoomControls(false);
        mWebviewSetting.setUseWideViewPort(true);
        mWebviewSetting.setLoadWithOverviewMode(true);
        mWebviewSetting.setDomStorageEnabled(true);
        mWebviewSetting.setAllowFileAccess(true);
        mWebviewSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 下面这个属性用来允许src标签的属性使用content协议
        mWebviewSetting.setAllowContentAccess(true);
        mWebviewSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        final String cacheURL = this.getDir("cache", 0).getPath();
    }
    private void loadUrl(){
        String nick = AccountManager.getLoginUserNick();
        // issub is 1 when the nick contains ':' and 0 otherwise, so a nick "shop:a" gives issub=1.
        // The nick must be non-null for contains to run.
        int isSub = nick.contains(":") ? 1 :0;
        String url = "https://activate.example/sensitize_txt?nick="+ AccountManager.getLoginUserNick()+"&issub="+isSub;
        wvFragment.getWebView().loadUrl(url);
    }

    /**
     * Keeps WindVane's default URL handling and only toggles the progress bar. The bar becomes
     * visible when a page starts and hidden when it finishes.
     */
    private final WVWebViewClient defaultWebViewClient = new WVWebViewClient(this) {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return super.shouldOverrideUrlLoading(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            mViewBinding.progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            mViewBinding.progressbar.setVisibility(View.GONE);
        }
    };


    private void initWindvaneFragment() {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The fragment is placed in h5_wv_container. commit schedules the add rather than running
        // it at once.
        wvFragment = new WVWebViewFragment(this);
        ft.add(R.id.h5_wv_container,wvFragment);
        ft.commit();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
