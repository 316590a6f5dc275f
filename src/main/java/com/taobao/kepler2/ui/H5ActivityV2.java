/*
 * Extends the shared H5 page with three additions: a main-thread Handler that turns
 * WantangMVPlugin messages into title changes and toolbar icon actions, an interceptor client that
 * blocks configured URLs and starts login when needed, and a receiver that reloads the page on
 * login or logout. onCreate registers the handler before the parent's setup and registers the
 * receiver once per instance; onDestroy removes both after the parent's teardown. Toolbar icon
 * taps send the chosen action back to the page through WantangMVPlugin.postEvent.
 */
package com.taobao.kepler2.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.taobao.windvane.webview.IWVWebView;
import android.taobao.windvane.webview.WVWebViewClient;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.taobao.kepler.R;
import com.taobao.kepler.ui.activity.H5Activity;
import com.taobao.kepler.utils.SysUtils;
import logging2.LogUtils2;
import com.taobao.kepler2.jsbridge.wantang.WanTangEvent;
import com.taobao.kepler2.jsbridge.wantang.WanTangEventBean;
import com.taobao.kepler2.jsbridge.wantang.WantangMVPlugin;

import java.util.List;

import account.LoginReceiverRegistry;
import account.AccountManager;
import com.taobao.kepler2.common.orange.OrangeManager;
import statusbar.StatusBarHelper;

@Route(path = "/kepler2/ui/h5/v2")
public class H5ActivityV2 extends H5Activity {

    private LoginBroadcastReceiverV2 loginBroadcastReceiverV2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate, so the handler is in place before the parent starts
        // building the page.
        WantangMVPlugin.registerHandler(handler);
        super.onCreate(savedInstanceState);
        initStatusBar();
        SoftKeyboardHelper.assistActivity(this);
        // registered stops a second registration on this instance; its field initializer has
        // already set it to false when onCreate runs.
        if (!registered) {
            loginBroadcastReceiverV2 = new LoginBroadcastReceiverV2();
            LoginReceiverRegistry.registerLoginReceiver(getContext(), loginBroadcastReceiverV2);
            registered = true;
        }

    }

    boolean registered = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        WantangMVPlugin.removeHandler();
        LoginReceiverRegistry.unregisterLoginReceiver(getContext(), loginBroadcastReceiverV2);
    }

    @Override
    public void onPause() {
        super.onPause();
        SysUtils.closeKeybord(this);
    }

    public void initStatusBar() {
        StatusBarHelper.with(this).statusBarColor(R.color.color_h5_titlebar)
                .fullScreen(false).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    public void setFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            StatusBarHelper.with(this).fullScreen(true).reset().init();
        } else {
            StatusBarHelper.with(this).statusBarColor(R.color.color_h5_titlebar)
                    .fullScreen(false).statusBarDarkFont(true).fitsSystemWindows(true).init();

        }

    }

    /**
     * Bound to the main looper, so title and toolbar changes run on the UI thread whichever thread
     * sends the message. The message kind is read from arg1 and its payload from obj, and an
     * unknown arg1 is ignored.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case WantangMVPlugin.UPDATE_TITLE:
                    // mUseCustomTitle marks the title as set by the page, in addition to showing
                    // it.
                    mUseCustomTitle = true;
                    mPageTitle = (String) msg.obj;
                    setTitle(mPageTitle);
                    break;
                case WantangMVPlugin.ADD_EVENT:
                    String eventJson = (String) msg.obj;
                    // obj carries JSON text, which is parsed into a WanTangEvent before the icons
                    // are rebuilt.
                    WanTangEvent wanTangEvent = JSON.parseObject(eventJson, WanTangEvent.class);
                    forwardRightAction(H5ActivityV2.this, wanTangEvent);
                    break;
                case WantangMVPlugin.REMOVE_EVENT:
                    mToolbar.removeAllRightIconAction();
                    break;
            }
        }
    };

    public static void forwardRightAction(H5ActivityV2 activityV2, WanTangEvent wanTangEvent) {
        activityV2.addRightAction(wanTangEvent);
    }

    private void addRightAction(WanTangEvent wanTangEvent) {
        // A null event or a null action list leaves the current icons in place. Otherwise all
        // right icons are replaced, one per action, so an event with two actions yields exactly
        // two icons.
        if (wanTangEvent == null || wanTangEvent.actions == null) {
            return;
        }
        mToolbar.removeAllRightIconAction();
        for (WanTangEventBean bean : wanTangEvent.actions) {
            mToolbar.addRightIconAction(bean.icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap sends the event's name and that bean's name back to the page.
                    WantangMVPlugin.postEvent((IWVWebView) wvFragment.getWebView(), wanTangEvent.eventName, bean.name);
                }
            });
        }
    }

    private final WVWebViewClient interceptLoginWebViewClient = new WVWebViewClient(this) {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {

            // Any configured substring found in the URL cancels the load by returning true, and
            // login starts only if the user is signed out. For example, with an entry login.htm, a
            // URL containing login.htm is blocked even for a signed-in user.
            List<String> urls = OrangeManager.getInstance().getH5InterceptorConfig();
            for (int i = 0; i < urls.size(); i++) {
                if (!TextUtils.isEmpty(url) && url.contains(urls.get(i))) {
                    if (!AccountManager.isLogin()) {
                        AccountManager.login();
                    }
                    return true;
                }
            }

            return super.shouldOverrideUrlLoading(webView, url);
        }

        // Page start and page finish are left empty, without super calls.
        @Override
        public void onPageFinished(WebView webView, String url) {

        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {

        }
    };

    @Override
    public void initWindvaneInterceptClient() {
        // Adds the interceptor to the parent's list of interceptor clients.
        interceptsWebViewClient.add(interceptLoginWebViewClient);
    }

    public class LoginBroadcastReceiverV2 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            LogUtils2.d("HomeFragmentReceiver", action);
            // Broadcasts that arrive before the fragment or its web view exists are dropped.
            if (wvFragment == null || wvFragment.getWebView() == null) {
                return;
            }
            switch (action) {

                // Logout and login success both reload the current page, so it reflects the new
                // login state.
                case "NOTIFY_LOGOUT":
                    wvFragment.getWebView().reload();
                    break;
                case "NOTIFY_LOGIN_SUCCESS":
                    LogUtils2.d("NOTIFY_LOGIN_SUCCESS_V2", wvFragment.getWebView().getUrl());
                    wvFragment.getWebView().reload();
                    break;
            }

        }
    }
}
