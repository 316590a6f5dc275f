/*
 * Fills a TBErrorView with an error's title, subtitle, icon and feedback data, and decides what
 * its left button does. showErrorInfo picks, in order, a configured URL button, a close button for
 * the back action, an asynchronous guide request, or setRefreshButton directly. With the guide
 * request, SolmeRexCallback later calls setOpenUrlButton or setRefreshButton. Entries in the
 * garbero_important_config group can hide the right button. getView must run before showErrorInfo
 * and the button setters, since it creates errorView and stores context, and attatchPage supplies
 * page.
 */
package com.alibaba.triver.kit.widget.action;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.taobao.ju.track.util.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import error.ErrorInfo;
import com.alibaba.triver.kit.api.model.FrameType;
import com.alibaba.triver.kit.api.model.RetryInfo;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.proxy.IRouterProxy;
import com.alibaba.triver.kit.error.ErrorGuideParams;
import com.taobao.uikit.extend.component.TBErrorView;
import com.taobao.uikit.extend.component.error.Error;

import app.solmerex.SolmeRexRspParser;
import app.utils.AppMonitorBasics;
import app.utils.ScopeResources;
import app.utils.GarberoAppUtils;
import app.widget.TROrangeController;
import titlebar.Action;
import res.StringResources;
import wa.App2;
import wa.Page2;

import java.util.HashMap;
import java.util.Map;

public class ErrorViewWidget extends Action {

    public TBErrorView errorView;

    public Context context;

    public Page2 page;

    /**
     * Returns false both when there is no active network and when the active one is not connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        boolean networkAvailable = (activeNetInfo != null) && activeNetInfo.isConnected();
        return networkAvailable;
    }

    @Override
    public void attatchPage(Page2 page) {
        super.attatchPage(page);
        this.page = page;
    }

    /**
     * After the URL is opened, the app exits one second later on the main thread. The button is
     * made visible here whatever its earlier state.
     */
    public final void setOpenUrlButton(String buttonText, final String url) {
        errorView.setButton(TBErrorView.ButtonType.BUTTON_LEFT, buttonText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RVProxy.get(IRouterProxy.class).openURL(context, page, url, new Bundle(), null);
                ExecutorUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        page.getApp().exit();
                    }
                }, 1000);
            }
        });
        errorView.setButtonVisibility(TBErrorView.ButtonType.BUTTON_LEFT, View.VISIBLE);
    }

    /**
     * With retry false, the page reloads in place. With retry true, the whole app restarts and
     * each attempt is counted in RetryInfo and in the start param "garberoErrorRetryTime". The
     * button stays visible only while retryTime < 3; for example, the third restart sets it to 3
     * and hides the button. Embed apps that are not windmill apps get no refresh button.
     */
    public final void setRefreshButton(final boolean retry) {
        // For windmill apps the click handler is always installed; whether the button shows
        // depends on retryInfo below.
        if (page.getApp().isWindmillApp()) {
            final RetryInfo retryInfo = page.getApp().getData(RetryInfo.class);

            errorView.setButton(TBErrorView.ButtonType.BUTTON_LEFT, ScopeResources.getString(context, StringResources.garbero_kit_refresh_page), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!retry) {
                        // With the TROrangeController switch on and an h5 render type, the click
                        // does nothing and the error view stays in place.
                        if (TROrangeController.disableEmbedWebReloadPage() && page != null && page.getApp() != null
                            && TextUtils.equals("h5", GarberoAppUtils.getRenderType(page.getApp().getStartParams()))) {
                            return;
                        }
                        // The error view is hidden first so it is not left covering the page being
                        // reloaded.
                        errorView.setVisibility(View.INVISIBLE);
                        page.reload();
                    } else {
                        if (page.getApp().getStartParams() != null) {
                            retryInfo.retryTime++;
                            // The new count is stored in the start params before restart() is
                            // called.
                            page.getApp().getStartParams().putInt("garberoErrorRetryTime", retryInfo.retryTime);
                            page.getApp().restart();
                            if (retryInfo.retryTime >= 3) {
                                errorView.setButtonVisibility(TBErrorView.ButtonType.BUTTON_LEFT, View.GONE);
                            }
                        } else {
                            // Without start params no count is recorded, so the button is hidden
                            // after this single restart.
                            page.getApp().restart();
                            errorView.setButtonVisibility(TBErrorView.ButtonType.BUTTON_LEFT, View.GONE);
                        }
                    }
                }
            });

            // A missing RetryInfo hides the button. For example, retryTime 2 keeps it visible and
            // 3 hides it.
            if (retryInfo != null && retryInfo.retryTime < 3) {
                errorView.setButtonVisibility(TBErrorView.ButtonType.BUTTON_LEFT, View.VISIBLE);
            } else {
                errorView.setButtonVisibility(TBErrorView.ButtonType.BUTTON_LEFT, View.GONE);
            }
        } else {
            // Same click logic as the windmill branch, for apps that are neither windmill nor
            // embed apps.
            if (!page.getApp().isEmbedApp()) {
                final RetryInfo retryInfo = page.getApp().getData(RetryInfo.class);

                errorView.setButton(TBErrorView.ButtonType.BUTTON_LEFT, ScopeResources.getString(context, StringResources.garbero_kit_refresh_page), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!retry) {
                            if (TROrangeController.disableEmbedWebReloadPage() && page != null && page.getApp() != null
                                    && TextUtils.equals("h5", GarberoAppUtils.getRenderType(page.getApp().getStartParams()))) {
                                return;
                            }
                            errorView.setVisibility(View.INVISIBLE);
                            page.reload();
                        } else if (page.getApp().getStartParams() != null) {
                            retryInfo.retryTime++;
                            page.getApp().getStartParams().putInt("garberoErrorRetryTime", retryInfo.retryTime);
                            page.getApp().restart();
                            if (retryInfo.retryTime >= 3) {
                                errorView.setButtonVisibility(TBErrorView.ButtonType.BUTTON_LEFT, View.GONE);
                            }
                        } else {
                            page.getApp().restart();
                            errorView.setButtonVisibility(TBErrorView.ButtonType.BUTTON_LEFT, View.GONE);
                        }
                    }
                });

                if (retryInfo != null && retryInfo.retryTime < 3) {
                    errorView.setButtonVisibility(TBErrorView.ButtonType.BUTTON_LEFT, View.VISIBLE);
                } else {
                    errorView.setButtonVisibility(TBErrorView.ButtonType.BUTTON_LEFT, View.GONE);
                }
            }
        }
    }

    @Override
    public View getView(Context context) {
        this.context = context;
        // Created once; later calls reuse the same view and only update context.
        if (errorView == null) {
            errorView = new TBErrorView(context);
            errorView.setBackgroundColor(Color.parseColor("#f4f4f4"));
        }
        return errorView;
    }

    public void showErrorInfo(final ErrorInfo errorInfo, final boolean retry) {
        errorView.setTitle(errorInfo.errorTitle);
        // When offline no subtitle is set at all. When online, an empty subtitle falls back to the
        // refresh tip, and that value is written back into errorInfo.
        if (isNetworkConnected(context)) {
            errorInfo.subTitle = TextUtils.isEmpty(errorInfo.subTitle) ? ScopeResources.getString(context, StringResources.garbero_kit_refresh_tip) : errorInfo.subTitle;
            errorView.setSubTitle(errorInfo.subTitle);
        }

        if (!TextUtils.isEmpty(errorInfo.errorLogo)) {
            errorView.setIconUrl(errorInfo.errorLogo);
        } else { //tool类型需要单独设置图标
            // Without an errorLogo, only tool frame types whose sub type is neither 14 nor 16 get
            // the fixed tool icon; the others keep the view's default icon.
            if (FrameType.isTool(page.getApp().getAppFrameType()) && !"14".equals(page.getApp().getAppSubType()) && !"16".equals(page.getApp().getAppSubType())) {
                errorView.setIconUrl("https://static.example/tfs/TB1a.purYr1gK0jSZFDXXb9yVXa-416-416.png");
            }
        }

        // The error carries the app fields as extras and a feedback url, which falls back to the
        // start URL when buildFeedBackFromPage returns an empty one.
        Error error = Error.Factory.newError(errorInfo.errorCode, errorInfo.errorMsg);
        Map<String, String> feedbackParams = new HashMap<>();
        feedbackParams.put("appId", page.getApp().getAppId());
        feedbackParams.put("appName", page.getApp().getAppName());
        feedbackParams.put("appLogo", page.getApp().getAppLogo());
        feedbackParams.put("appVersion", page.getApp().getAppVersion());
        feedbackParams.put("frameType", page.getApp().getAppFrameType());
        feedbackParams.put("appType", page.getApp().isWindmillApp() ? "wml" : "rv");
        feedbackParams.put("templateId", page.getApp().getTemplateId());
        // openModel 为 afc_open_link、browser_link区分为是外部淘系的链接
        if (page.getApp().getStartParams() != null) {
            String openModel = page.getApp().getStartParams().getString("openModel");
            // isFromOuter is added only for these two openModel values; otherwise the key is
            // absent.
            if (TextUtils.equals(openModel, "afc_open_link") || TextUtils.equals(openModel, "browser_link")) {
                feedbackParams.put("isFromOuter", "true");
            }
        }
        error.extras = feedbackParams;
        String url = AppMonitorBasics.buildFeedBackFromPage(page);
        error.url = TextUtils.isEmpty(url) ? page.getApp().getStartUrl() : url;
        errorView.setError(error);
        // The left button starts hidden. The branches below show it again when they set it, while
        // the guide path leaves it hidden until SolmeRexCallback answers.
        errorView.setButtonVisibility(TBErrorView.ButtonType.BUTTON_LEFT, View.GONE);

        //通过 garbero_important_config 控制反馈按钮是否显示
        Map<String, String> importantConfig = RVProxy.get(IConfigProxy.class).getConfigsByGroup("garbero_important_config");
        if (importantConfig != null) {
            String toggleString = importantConfig.get("garberoErrorReportButtonEnable");
            String blackListString = importantConfig.get("garberoErrorReportButtonBlackList");
            // Only a toggle value of false, in any letter case, hides the feedback button; an
            // absent or other value leaves it as it was.
            if (!TextUtils.isEmpty(toggleString) && "false".equalsIgnoreCase(toggleString)) {
                errorView.setButtonVisibility(TBErrorView.ButtonType.BUTTON_RIGHT, View.GONE);
            }
            if (!TextUtils.isEmpty(blackListString) && !TextUtils.isEmpty(page.getApp().getAppId())) {
                // This is a plain substring test, so a blacklist of 1234,5678 also matches the app
                // id 123.
                if (blackListString.contains(page.getApp().getAppId())) {
                    errorView.setButtonVisibility(TBErrorView.ButtonType.BUTTON_RIGHT, View.GONE);
                }
            }
        }

        // 如果有配置跳转url，使用配置跳转url
        if (TextUtils.isEmpty(errorInfo.buttonText) || TextUtils.isEmpty(errorInfo.buttonUrl)) {
            if (page != null && page.getApp() != null) {
                // 如果没有配置跳转url，根据buttonAction生成button
                if (errorInfo.buttonAction == ErrorInfo.buttonActionType.back) {
                    errorInfo.buttonText = ScopeResources.getString(context, StringResources.garbero_kit_close_page);
                    errorView.setButtonVisibility(TBErrorView.ButtonType.BUTTON_LEFT, View.VISIBLE);
                    errorView.setButton(TBErrorView.ButtonType.BUTTON_LEFT,
                            errorInfo.buttonText,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    App2 app = page.getApp();
                                    if (app != null) {
                                        app.backPressed();
                                    }
                                }
                            });
                } else {
                    // Without the config group no guide request is made, and the refresh button is
                    // set directly.
                    if (null != importantConfig) {
                        boolean debug;
                        try {
                            String config = importantConfig.get("garberoSolmeRex");

                            String openType = BundleUtils.getString(page.getApp().getStartParams(), "nbsn");
                            // debug is true when nbsn is absent or is none of DEBUG, TRIAL or
                            // REVIEW in any case. For example, nbsn trial gives false and skips
                            // the request.
                            debug = TextUtils.isEmpty(openType) ||
                                    !"DEBUG".equalsIgnoreCase(openType) && !"TRIAL".equalsIgnoreCase(openType) && !"REVIEW".equalsIgnoreCase(openType);
                            // The guide request is made only when the config is "true", the
                            // network is up, retry is true and debug is true. The return skips
                            // setRefreshButton, and SolmeRexCallback sets the left button later.
                            // Any exception falls through to the refresh button.
                            if ("true".equals(config) && isNetworkConnected(context) && retry && debug) {
                                ErrorGuideParams params = new ErrorGuideParams(page.getApp().getAppId(), page.getApp().getStartParams());
                                params.errorCode = errorInfo.errorCode;
                                // The callback keeps this widget and retry so it can set the left
                                // button once the response arrives.
                                SolmeRexRspParser parser = new SolmeRexRspParser(params, new SolmeRexCallback(this, retry));
                                parser.executeAysnc();
                                return;
                            }
                        } catch (Throwable e) {
                            RVLogger.w("Garbero", e.getMessage());
                        }
                    }
                    // Also reached when the guide conditions fail or an exception was caught
                    // above.
                    setRefreshButton(retry);
                }

            }

        } else {
            errorView.setButtonVisibility(TBErrorView.ButtonType.BUTTON_LEFT, View.VISIBLE);
            // Opens buttonUrl with no extras and leaves the app running, unlike setOpenUrlButton.
            errorView.setButton(TBErrorView.ButtonType.BUTTON_LEFT,
                    errorInfo.buttonText,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RVProxy.get(IRouterProxy.class).openURL(context, page, errorInfo.buttonUrl, null, null);
                        }
                    });
        }
    }

}
