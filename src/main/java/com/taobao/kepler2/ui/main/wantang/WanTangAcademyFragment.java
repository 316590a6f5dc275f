/*
 * Hosts a WindVane web view in a child fragment, loads the home page from
 * AppConstants.getWangTangURL(), and keeps an H5Toolbar in step with the page. WantangMVPlugin
 * posts messages to the main-thread handler, which sets the title, right-hand icons, tabbar and
 * close-button state. The web view client toggles the progress bar and sends URLs to login or
 * native navigation before WebView loads them, and the chrome client moves fullscreen video into
 * the fullVideo container in landscape. initViewFinish must call addWebViewFragment before
 * anything that reads webViewFragment, and login or logout broadcasts reload the page.
 */
package com.taobao.kepler2.ui.main.wantang;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.taobao.windvane.fragment.WVWebViewFragment;
import android.taobao.windvane.webview.IWVWebView;
import android.taobao.windvane.webview.WVWebChromeClient;
import android.taobao.windvane.webview.WVWebViewClient;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.taobao.kepler.R;
import com.taobao.kepler.databinding.FragmentH5Binding;
import com.taobao.kepler.ui.view.toolbar.H5Toolbar;
import com.taobao.kepler2.common.base.BaseFragment;
import logging2.LogUtils2;
import com.taobao.kepler2.common.util.AppConstants;
import com.taobao.kepler2.jsbridge.wantang.WanTangEvent;
import com.taobao.kepler2.jsbridge.wantang.WanTangEventBean;
import com.taobao.kepler2.jsbridge.wantang.WantangMVPlugin;
import com.taobao.kepler2.ui.main.HomeActivity;

import java.util.List;

import account.AccountManager;
import account.LoginReceiverRegistry;
import com.taobao.kepler2.common.orange.OrangeManager;
import app.listener.ViewClickListener;
import navigation.UrlNavigator;
import statusbar.StatusBarHelper;

@Route(path = "/native/shuyuan")
public class WanTangAcademyFragment extends BaseFragment<FragmentH5Binding> {
    public WVWebViewFragment webViewFragment;

    public LoginBroadcastReceiverV2 loginReceiver;

    /**
     * Holds the view handed over by onShowCustomView so onHideCustomView can remove that same
     * view; while it is null, onHideCustomView does nothing.
     */
    public View fullVideoView = null;//视频全屏参数

    /**
     * Runs on the main looper, so plugin messages from any thread touch the views safely. It
     * selects the case by msg.arg1, and msg.obj always carries a String.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.arg1) {
                case WantangMVPlugin.UPDATE_TITLE:
                    setTitle((String) msg.obj);
                    break;
                case WantangMVPlugin.ADD_EVENT:
                    // The string is JSON for a WanTangEvent, and showRightActions ignores a null
                    // result or one without actions.
                    WanTangEvent wantNEvent = JSON.parseObject((String) msg.obj, WanTangEvent.class);
                    showRightActions(wantNEvent);//处理右上角点击事件
                    break;
                case WantangMVPlugin.REMOVE_EVENT:
                    mViewBinding.toolbar.removeAllRightIconAction();//移除所有右上角事件
                    break;
                case WantangMVPlugin.IS_HOME:
                    // Boolean.parseBoolean yields true only for "true" in any letter case; any
                    // other text or null means the tabbar stays shown.
                    boolean tabbarShowState = Boolean.parseBoolean((String) msg.obj);
                    setTabbarHidden(tabbarShowState);//设置tabbar状态
                    break;
                case WantangMVPlugin.IS_SHOW_CLOSE:
                    // The close button is shown first, so a "false" payload shows it and then
                    // hides it again in setCloseButtonVisible.
                    mViewBinding.toolbar.showClose();
                    boolean closeShowState = Boolean.parseBoolean((String) msg.obj);
                    setCloseButtonVisible(closeShowState);//设置关闭状态
                    break;
                default:
                    break;
            }
        }
    };

    public final WVWebViewClient webViewClient = new WVWebViewClient(getContext()) {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mViewBinding.progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            mViewBinding.progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each configured pattern is matched as a plain substring. If the URL contains any of
            // them, the page load is dropped and the native login starts instead.
            List<String> patterns = OrangeManager.getInstance().getH5InterceptorConfig();
            for (int i = 0; i < patterns.size(); i++) {
                if (!TextUtils.isEmpty(url) && url.contains(patterns.get(i))) {
                    AccountManager.login();
                    return true;
                }
            }
            // A true result means UrlNavigator handled the URL itself, so the web view must not
            // load it. Otherwise WindVane's default handling runs.
            if (UrlNavigator.UnifiedNavigation(getContext(), url,null,()->{})){
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }


    };

    public final WVWebChromeClient webChromeClient = new WVWebChromeClient() {

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // Leaving fullscreen undoes every step of onShowCustomView in reverse: the container
            // is emptied and hidden, portrait orientation returns, and the fullscreen flag is
            // cleared.
            if (fullVideoView == null) {
                return;
            }
            // 退出全屏显示
            mViewBinding.fullVideo.removeView(fullVideoView);
            mViewBinding.fullVideo.setVisibility(View.GONE);

            //恢复竖屏
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            //显示状态栏
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((HomeActivity)getActivity()).setFullScreen(false);
        }

        @Override
        public void onShowCustomView(android.view.View view, CustomViewCallback callback) {
            // The video view goes into the fullVideo container, which is brought to the front so
            // it covers the toolbar and page. The screen then switches to landscape and the status
            // bar is hidden.
            super.onShowCustomView(view, callback);
            fullVideoView = view;
            mViewBinding.fullVideo.setVisibility(View.VISIBLE);
            mViewBinding.fullVideo.addView(fullVideoView);
            mViewBinding.fullVideo.bringToFront();

            //横屏布局
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            // 隐藏状态栏
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((HomeActivity)getActivity()).setFullScreen(true);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_h5;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper.with(this)
                .statusBarColor(R.color.color_h5_titlebar)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void initViewFinish() {
        mViewBinding.toolbar.setOnToolbarActionListener(new H5Toolbar.ToolbarActionListener() {
            @Override
            public void onGoBackAction() {
                if (webViewFragment != null && webViewFragment.getWebView().canGoBack()) {
                    webViewFragment.getWebView().goBack();
                }
            }

            @Override
            public void onCloseAction() {
                // Close only acts when the page has history. In that case it loads the home URL
                // again rather than leaving the screen, and with no history it does nothing.
                if (webViewFragment != null && webViewFragment.getWebView().canGoBack()) {
                    //跳转到初始页面。
                    webViewFragment.getWebView().loadUrl(AppConstants.getWangTangURL());
                }
            }

            @Override
            public void onTitleAction() {

            }

            @Override
            public void onAssistAction() {

            }
        });
        // Order matters: addWebViewFragment assigns webViewFragment, and initWebSettings, the
        // client setters and loadHomeUrl all dereference it.
        addWebViewFragment();
        initWebSettings();
        registerLoginReceiver();
        mViewBinding.viewIncludeBottomLogin.setOnClick(new ViewClickListener() {
            @Override
            public void viewClick(View v) {
                checkLogin();
            }
        });
        // The bottom login bar starts from the current login state. setTabbarHidden updates it
        // later.
        mViewBinding.setLoginShow(AccountManager.isLogin());
        webViewFragment.getWebView().setWebViewClient(webViewClient);
        webViewFragment.getWebView().setWebChromeClient(webChromeClient);
        loadHomeUrl();
        // The plugin gets this fragment's handler, so page calls reach the toolbar from the first
        // load.
        WantangMVPlugin.registerHandler(handler);

    }

    /**
     * Returns true when already logged in. Otherwise it starts the login flow and returns false;
     * the bottom-bar click ignores the result.
     */
    public final boolean checkLogin() {
        if (AccountManager.isLogin()) {
            return true;
        } else {
            AccountManager.login();
        }
        return false;
    }

    public final void initWebSettings() {

        WebSettings settings = webViewFragment.getWebView().getSettings();
        //支持缩放(适配到当前屏幕)
        settings.setSupportZoom(true);
        //支持内部缩放
        settings.setBuiltInZoomControls(true);
        //将图片调整到适合webView大小
        settings.setUseWideViewPort(true);
        //缩放至屏幕大小
        settings.setLoadWithOverviewMode(true);
        //设置缓存相关
        settings.setDomStorageEnabled(true);
        getContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowContentAccess(true);
        // Compatibility mode lets a secure page load some insecure subresources, such as images,
        // while blocking the riskier ones.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    public final void addWebViewFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The cast requires the host context to be an Activity. The fragment goes into the
        // h5_wv_container view of this layout.
        webViewFragment = new WVWebViewFragment((Activity) getContext());
        transaction.add(R.id.h5_wv_container, webViewFragment);
        transaction.commit();
    }

    /**
     * 设置标题
     */
    public void setTitle(String color) {
        mViewBinding.toolbar.setTitle(color);
    }

    /**
     * 设置tabbar状态
     */
    public final void setTabbarHidden(boolean hidden) {
        // A hidden tabbar also hides this toolbar, and the same flag is passed on to
        // HomeActivity.showTabbar unchanged.
        mViewBinding.toolbar.setVisibility(hidden ? View.GONE : View.VISIBLE);

        Context context = getContext();
        if (context instanceof HomeActivity) {
            ((HomeActivity) context).showTabbar(hidden);
        }

        boolean isLogin = AccountManager.isLogin();

        // For example, hidden=true while logged out gives false, and hidden=false gives true
        // whatever the login state.
        mViewBinding.setLoginShow(isLogin || !hidden);
    }

    /**
     * 设置关闭状态
     */
    public final void setCloseButtonVisible(boolean visible) {
        if (visible) {
            mViewBinding.toolbar.showClose();
        } else {
            mViewBinding.toolbar.hideClose();
        }
    }


    /**
     * 显示右上角事件
     */
    public final void showRightActions(WanTangEvent event) {
        // A null event or action list leaves the current icons in place.
        if (null == event || null == event.actions) {
            return;
        }
        // Icons are cleared before adding, so each ADD_EVENT replaces the set instead of piling
        // up.
        mViewBinding.toolbar.removeAllRightIconAction();
        for (WanTangEventBean action : event.actions) {
            mViewBinding.toolbar.addRightIconAction(action.icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap sends the event name and the chosen action's name back to the page
                    // through the plugin.
                    WantangMVPlugin.postEvent((IWVWebView) webViewFragment.getWebView(), event.eventName, action.name);
                }
            });
        }
    }

    public final void loadHomeUrl() {
        webViewFragment.getWebView().loadUrl(AppConstants.getWangTangURL());
    }

    /**
     * Returns true when it used one step of web history, and false when none is left so the caller
     * can handle back itself.
     */
    public boolean h5Back() {
        if (webViewFragment != null && webViewFragment.getWebView().canGoBack()) {
            webViewFragment.getWebView().goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The plugin's handler is cleared and the receiver unregistered so that neither calls this
        // destroyed fragment again.
        WantangMVPlugin.removeHandler();
        unregisterLoginReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers again on each resume so plugin messages reach this fragment's handler.
        // initImmersionBar reapplies the status bar style only while the fragment is visible.
        WantangMVPlugin.registerHandler(handler);
        if (isVisible()) {
            initImmersionBar();
        }
    }

    public final void registerLoginReceiver() {
        // One receiver instance is created and reused, so unregisterLoginReceiver removes the same
        // object that was registered.
        if (loginReceiver == null) {
            loginReceiver = new LoginBroadcastReceiverV2();
        }
        LoginReceiverRegistry.registerLoginReceiver(getContext(), loginReceiver);
    }

    public final void unregisterLoginReceiver() {
        LoginReceiverRegistry.unregisterLoginReceiver(getContext(), loginReceiver);
    }

    public class LoginBroadcastReceiverV2 extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            LogUtils2.d("HomeFragmentReceiver", action);
            // Both login success and logout reload the current page so it reflects the new
            // session. Any other action is logged and ignored.
            switch (action) {
                case "NOTIFY_LOGIN_SUCCESS":
                    webViewFragment.getWebView().reload();
                    break;
                case "NOTIFY_LOGOUT":
                    webViewFragment.getWebView().reload();
                    break;
            }
        }
    }
}
