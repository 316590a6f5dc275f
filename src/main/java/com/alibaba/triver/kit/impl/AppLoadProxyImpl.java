/*
 * Manages the loading and error overlays that sit inside an app's root view. showAppLoading builds
 * or reuses a title-bar-based loading view with id app_loading_view, updateAppInfo refreshes it,
 * and onRenderSuccess schedules hideAppLoading three seconds later, storing that runnable under
 * the logo tag so an earlier hide can cancel it. onAppLoadError removes the loading view and shows
 * an error container with id app_error_view built around a placeholder Page2; showAppLoading and
 * removeAppLoadError take that container out again. The views are located by searching rootView
 * for these two ids rather than by holding references to them.
 */
package com.alibaba.triver.kit.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import error.ErrorInfo;
import com.alibaba.triver.kit.api.model.FrameType;
import com.alibaba.triver.kit.api.model.AppInfo2;
import com.alibaba.triver.kit.api.model.WindowInfo;
import com.alibaba.triver.kit.api.proxy.IAppLoadProxy;
import com.alibaba.triver.kit.api.proxy.IPageLoadProxy;
import com.alibaba.triver.kit.widget.DefaultTitleBar;
import com.alibaba.triver.kit.widget.GarbeRoNavigatorBar;
import com.alibaba.triver.kit.widget.TitleBarImpl;
import com.alibaba.triver.kit.widget.action.ErrorViewWidget;
import com.alibaba.garbero.kit.widget.action.LoadingView2;

import java.lang.ref.WeakReference;

import titlebar.Action;
import titlebar.ActionContext;
import titlebar.TitleBar;

import actions.CloseAction;
import com.alibaba.triver.kit.widget.action.LoadingAction;

import app.res.IdRes2;

import wa.App2;
import wa.Page2;

@Keep
public class AppLoadProxyImpl implements IAppLoadProxy {
    private static final String TAG = "AppLoadProxyImpl";

    /**
     * Tries the root view's own context, then the android content view's context, and finally the
     * environment's top Activity.
     */
    public Activity getActivity(View rootView) {
        if (rootView.getContext() instanceof Activity) {
            return (Activity) rootView.getContext();
        }
        View contentView = rootView.findViewById(android.R.id.content);
        if (contentView != null && contentView.getContext() instanceof Activity) {
            return (Activity) contentView.getContext();
        }

        WeakReference<Activity> weakActivity = RVProxy.get(RVEnvironmentService.class).getTopActivity();
        // May return null once the weakly held top Activity has been collected.
        return weakActivity.get();
    }


    @Override
    public View getErrorView(Context activity, Page2 page, ErrorInfo message) {
        ErrorViewWidget errorViewWidget = new ErrorViewWidget();
        errorViewWidget.attatchPage(page);
        View result = errorViewWidget.getView(activity);
        errorViewWidget.showErrorInfo(message, true);
        return result;
    }

    /**
     * Returns the loading view only if the view found under app_loading_view implements
     * ActionContext; otherwise it returns null.
     */
    public ActionContext getLoadingView(View rootView) {
        View loadingView = ((ViewGroup) rootView).findViewById(IdRes2.app_loading_view);

        if (loadingView instanceof ActionContext) {
            return (ActionContext) loadingView;
        }

        return null;
    }

    @Override
    public void hideAppLoading(final View rootView) {
        // A root view whose context is itself an Activity is hidden as a whole, in addition to the
        // loading view below.
        if (rootView.getContext() instanceof Activity) {
            rootView.setVisibility(View.GONE);
        }
        final ActionContext loadingView = getLoadingView(rootView);
        // Does nothing when there is no loading view or it is already hidden, so repeated calls
        // are harmless.
        if (loadingView != null && loadingView.getContentView().getVisibility() == View.VISIBLE) {
            Object runnable = loadingView.getContentView().getTag(IdRes2.logo);
            // Cancels the delayed hide posted by onRenderSuccess so it does not fire again after
            // this explicit hide.
            if (runnable instanceof Runnable) {
                loadingView.getContentView().removeCallbacks((Runnable) runnable);
            }
            // Visibility is changed directly on the main thread; from any other thread it is
            // handed to the UI executor.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                loadingView.getContentView().setVisibility(View.GONE);
            } else {
                RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.getContentView().setVisibility(View.GONE);
                    }
                });
            }

        }
    }

    @Override
    public boolean isShowError(View rootView) {
        // Reports only whether an error container exists under rootView, not whether it is
        // visible.
        if (((ViewGroup) rootView).findViewById(IdRes2.app_error_view) != null) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isShowLoading(View rootView) {
        ActionContext loadingView = getLoadingView(rootView);
        return loadingView != null && loadingView.getContentView().getVisibility() == View.VISIBLE;
    }

    public boolean isTools(JSONObject startParams) {
        if (startParams != null) {
            // The frame type is read from the _frame_type entry of the start params; null params
            // count as not a tool.
            String frameType = startParams.getString("_frame_type");
            return FrameType.isTool(frameType);
        }
        return false;
    }

    @Override
    public void updateAppInfo(View rootView, AppInfo2 appInfo2) {
        ActionContext loadingView = getLoadingView(rootView);
        // Apps with subBizType "14" keep the loading view unchanged.
        if (loadingView == null || "14".equals(appInfo2.subBizType)) {
            return;
        }

        // For appType "4" the LoadingAction is swapped for LoadingView2 unless it already is one.
        if ("4".equals(appInfo2.appType)) {
            Action iAction = (Action) loadingView.getAction(LoadingAction.class);
            if (!(iAction instanceof LoadingView2)) {
                loadingView.removeAction(iAction);
                loadingView.addBottomAction(new LoadingView2());
            }
        }

        // The logo and title are refreshed for every app that passed the checks above, whether or
        // not the action was swapped.
        loadingView.setLogo(appInfo2.appLogo);
        loadingView.setTitle(appInfo2.appName);
    }


    @Override
    public void onAppLoadError(final View rootView, final App2 app, ErrorInfo errorInfo) {
        // Placeholder page used only to drive the error widget and title bar; it reports itself as
        // the home page and cannot go back.
        Page2 page = new Page2() {
            @Override
            public App2 getApp() {
                return app;
            }

            @Override
            public Bundle getSceneParams() {
                return null;
            }

            @Override
            public Bundle getStartParams() {
                return null;
            }

            @Override
            public String getPagePath() {
                return null;
            }

            @Override
            public boolean canGoback() {
                return false;
            }

            @Override
            public boolean isStartPage() {
                return false;
            }

            @Override
            public boolean isTabPage() {
                return false;
            }

            @Override
            public boolean isFirstTab() {
                return false;
            }

            @Override
            public int getIndex() {
                return 0;
            }

            @Override
            public void reload() {

            }

            @Override
            public boolean isHomePage()  {
                return true;
            }

            @Override
            public void scrollToTop() {

            }

            @Override
            public WindowInfo getWindowInfo() {
                WindowInfo windowInfo = new WindowInfo();
                // The placeholder gives the error screen a grey, opaque title bar with light text
                // and a visible navigation bar.
                windowInfo.titleBarColor = "#666666";
                windowInfo.navigationBarTextStyle = "light";
                windowInfo.translucent = false;
                windowInfo.showNavigationBar = true;
                return windowInfo;
            }

            @Override
            public Bitmap captureView() {
                return null;
            }

            @Override
            public LaunchMonitorData getGalroVanData() {
                return null;
            }

            @Override
            public void applyTransparentTitle(boolean lightMode) {

            }
        };
        // The loading view is removed outright rather than hidden, so a later showAppLoading
        // builds a new one.
        ActionContext loadingView = getLoadingView(rootView);
        if (loadingView != null) {
            ((ViewGroup) rootView).removeView(loadingView.getContentView());
        }
        ViewGroup errorView = (ViewGroup) ((ViewGroup) rootView).findViewById(IdRes2.app_error_view);

        // An existing error container is reused by replacing its first child, the error content,
        // with a fresh error view.
        if (errorView != null) {
            errorView.removeViewAt(0);
            errorView.addView(getErrorView(getActivity(rootView), page, errorInfo), 0, new ViewGroup.LayoutParams(-1, -1));
            rootView.setVisibility(View.VISIBLE);
        } else {
            errorView = new FrameLayout(getActivity(rootView));
            errorView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            errorView.addView(getErrorView(getActivity(rootView), page, errorInfo), new ViewGroup.LayoutParams(-1, -1));
            errorView.setId(IdRes2.app_error_view);

            // Non-embedded apps also get a title bar; the error content, child 0, is pushed down
            // by the bar height so the bar does not cover it.
            if (!app.isEmbedApp()) {
                TitleBar titleBar = RVProxy.get(IPageLoadProxy.class).getTitleBar(getActivity(rootView), app);
                titleBar.attachPage(page);
                errorView.addView(titleBar.getContentView(), new ViewGroup.LayoutParams(-1, -2));
                ((FrameLayout.LayoutParams) errorView.getChildAt(0).getLayoutParams()).setMargins(0, titleBar.getBarHeight(), 0, 0);
            }
            ViewGroup contentView = (ViewGroup)rootView;
            contentView.addView(errorView, new FrameLayout.LayoutParams(-1, -1));
            rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Schedules the loading view to hide 3000 ms after a successful render, only if it is still
     * visible at that point.
     */
    @Override
    public void onRenderSuccess(final View rootView) {
        final ActionContext loadingView = getLoadingView(rootView);
        if (loadingView != null && loadingView.getContentView().getVisibility() == View.VISIBLE) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (loadingView.getContentView().getVisibility() == View.VISIBLE) {
                        hideAppLoading(rootView);
                    }
                }
            };
            // The runnable is stored under the logo tag so hideAppLoading can remove it if the
            // loading view is hidden earlier.
            loadingView.getContentView().setTag(IdRes2.logo, runnable);
            loadingView.getContentView().postDelayed(runnable, 3000);
        }
    }

    @Override
    public void removeAppLoadError(View rootView, App2 app) {
        try {
            // When no error container exists, errorView is null and the resulting exception is
            // caught and logged, so the call has no effect.
            ViewGroup errorView = (ViewGroup) rootView.findViewById(IdRes2.app_error_view);
            ViewGroup parent = (ViewGroup) errorView.getParent();
            parent.removeView(errorView);
        } catch (Exception e) {
            RVLogger.e(TAG, "removeAppLoadError: ", e);
        }

    }

    @Override
    public void
        showAppLoading(final View rootView, final App2 app, final AppInfo2 appInfo) {
        // Any error container is removed first so the loading view is not shown beneath an old
        // error screen.
        View errorView = ((ViewGroup) rootView).findViewById(IdRes2.app_error_view);
        if (errorView != null) {
            ((ViewGroup) rootView).removeView(errorView);
        }
        ActionContext loadingView = getLoadingView(rootView);

        // An existing loading view is reused with fresh title and logo. Otherwise a title bar is
        // built as the loading view: pub gets DefaultTitleBar, a tool frame or appType "4" gets
        // TitleBarImpl, and anything else gets GarbeRoNavigatorBar.
        if (loadingView != null) {
            loadingView.getContentView().setVisibility(View.VISIBLE);
            loadingView.setTitle(appInfo.appName);
            loadingView.setLogo(appInfo.appLogo);
        } else {
            TitleBar titleBar;
            if (FrameType.isPub(appInfo.frameType)) {
                titleBar = new DefaultTitleBar(getActivity(rootView));
            } else if (isTools(appInfo.extraInfo) || "4".equals(appInfo.appType)) {
                titleBar = new TitleBarImpl(getActivity(rootView));
            } else {
                titleBar = new GarbeRoNavigatorBar(getActivity(rootView));
            }
            CloseAction closeAction = titleBar.getAction(CloseAction.class);
            if (closeAction != null) {
                // The close button exits the app when one is given; with a null app the click does
                // nothing.
                closeAction.setOnCloseClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != app) {
                            app.exit();
                        }
                    }
                });
            }

            titleBar.getContentView().setBackgroundResource(android.R.color.white);
            titleBar.setTitle(appInfo.appName, null, "", null);
            titleBar.setLogo(appInfo.appLogo);
            // This id is what getLoadingView and the other methods search for afterwards.
            titleBar.getContentView().setId(IdRes2.app_loading_view);
            ViewGroup contentView = (ViewGroup) rootView;
            contentView.addView(titleBar.getContentView(), new FrameLayout.LayoutParams(-1, -1));
            rootView.setVisibility(View.VISIBLE);
        }

    }


}
