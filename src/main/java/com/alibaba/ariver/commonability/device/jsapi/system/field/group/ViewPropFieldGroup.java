/*
 * Computes screen, window, title bar and status bar sizes, mostly converted from pixels to
 * density-independent units by dividing by display density and rounding. putFieldValues picks
 * start parameters from the active page or the app. It takes window height from the rendered view
 * when it has one, otherwise from calculateWindowHeight, which combines getScreenHeightWithNavBar
 * with bar heights. Status and title bar heights are cached in instance fields once nonzero.
 */
package com.alibaba.ariver.commonability.device.jsapi.system.field.group;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.taobao.kepler.utils.ViewUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import deviceutil.NavigationBarUtils;
import app.fields.BaseFieldProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *
 * view props
 */
public class ViewPropFieldGroup extends BaseFieldProvider {
    /**
     * Status bar height in density-independent units; 0 means not yet known, so a lookup that
     * finds no resource is retried on the next call.
     */
    public int statusBarHeightCache = 0;
    /**
     * Title bar height with the same 0-means-unknown rule; it is never cleared, so a later change
     * in title bar size is not picked up.
     */
    public int titleBarHeightCache = 0;
    @Override
    public List<String> getFieldNames() {
        List<String> list = new ArrayList<>(9);
        list.add("screen");
        list.add("screenHeight");
        list.add("screenWidth");
        list.add("pixelRatio");
        list.add("windowHeight");
        list.add("windowWidth");
        list.add("titleBarHeight");
        list.add("statusBarHeight");
        list.add("transparentTitle");
        return list;
    }

    @Override
    public void putFieldValues(Context context, App app, Map<String, Object> result) {
        // Without an app no field is written, since start parameters and bar heights all depend on
        // it.
        if (app == null) {
            return;
        }

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float pixelRatio = metrics.density;
        result.put("pixelRatio", pixelRatio);
        Page sourcePage =  app.getActivePage() != null ? app.getActivePage() : null;
        // The active page's start parameters are used when present, otherwise the app's; both the
        // title check and calculateWindowHeight read this bundle.
        Bundle startParams = (sourcePage == null || sourcePage.getStartParams() == null) ? app.getStartParams() :
                sourcePage.getStartParams();
        boolean transparentTitle = ViewUtils.isTransparentTitle(
                startParams,
                startParams.getString("transparentTitle"));
        result.put("transparentTitle", transparentTitle);
        result.put("titleBarHeight", getTitleBarHeight(context, app));
        result.put("statusBarHeight", getStatusBarHeight(context));
        result.put("screenHeight", metrics.heightPixels);
        result.put("screenWidth", metrics.widthPixels);
        JSONObject screen = new JSONObject();
        // Screen size is in density-independent units; for example, 1080 x 2340 pixels at density
        // 2.75 gives width 393 and height 851.
        screen.put("width", Math.round(metrics.widthPixels / pixelRatio));
        screen.put("height", Math.round(metrics.heightPixels / pixelRatio));
        result.put("screen", screen);
        result.put("windowWidth", Math.round(metrics.widthPixels / pixelRatio));
        int windowHeight;
        // A missing page, render or view, or a view height of 0, falls back to the calculation.
        if (sourcePage != null && sourcePage.getRender() != null
                && sourcePage.getRender().getView() != null &&
                sourcePage.getRender().getView().getHeight() != 0) {
            windowHeight = Math.round(sourcePage.getRender().getView().getHeight() / pixelRatio);
            RVLogger.d("CommonAbility#ViewPropFieldGroup", "use webView height");
        } else {
            RVLogger.d("CommonAbility#ViewPropFieldGroup", "use calculate height");
            windowHeight = calculateWindowHeight(context, app, startParams, transparentTitle);
        }
        result.put("windowHeight", windowHeight);
    }

    public final int calculateWindowHeight(Context context, App app, Bundle startParams, boolean transparentTitle) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        boolean hasTabBar = TextUtils.equals(startParams.getString("enableTabBar"), "YES");
        int navigationBarStatus = startParams.getInt("nxNavigationBarStatus");
        int screenHeight = getScreenHeightWithNavBar(metrics, context, navigationBarStatus);
        int height = Math.round(screenHeight / metrics.density);

        // Bars are subtracted only when neither fullscreen nor transparent title is set; for
        // example, 780 - (48 + 24) = 708.
        if (!startParams.getBoolean("fullscreen", false) && !transparentTitle) {
            height = height - (getTitleBarHeight(context, app) + getStatusBarHeight(context));
            RVLogger.d("CommonAbility#ViewPropFieldGroup", "No fullScreen:" + height);
        }

        // The tab bar is removed only on the first page with enableTabBar set to YES; a 150-pixel
        // spec at density 3 takes 50, giving 658.
        if (hasTabBar && app.isFirstPage()) {
            int tabBarHeightSpec = app.getAppContext().getViewSpecProvider().getTabBarHeightSpec();
            height -= Math.round(View.MeasureSpec.getSize(tabBarHeightSpec) / metrics.density);
            RVLogger.d("CommonAbility#ViewPropFieldGroup", "has tabBar:" + height);
        }
        return height;
    }

    public final int getScreenHeightWithNavBar(DisplayMetrics metrics, Context context, int navigationBarStatus) {
        int metricsHeight = metrics.heightPixels;
        if (context == null) {
            return metricsHeight;
        }
        if (NavigationBarUtils.hasPhysicalNavigationBar(context)) {
            RVLogger.d("CommonAbility#ViewPropFieldGroup", "has physical NavigationBar");
            return metricsHeight;
        }
        int height;
        DisplayMetrics tempMetrics = new DisplayMetrics();
        // The flag from nxNavigationBarStatus (1 means shown) is set before
        // hasVirtualNavigationBar is queried, so the query runs with it in place.
        NavigationBarUtils.setDefaultNavigatorShown(navigationBarStatus == 1);
        boolean hasNavigationBar = NavigationBarUtils.hasVirtualNavigationBar(context);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Real metrics cover the full display, so the navigation bar height is subtracted when it
        // is showing.
        windowManager.getDefaultDisplay().getRealMetrics(tempMetrics);
        if (!hasNavigationBar) {
            height = tempMetrics.heightPixels;
            RVLogger.d("CommonAbility#ViewPropFieldGroup", "navigationBar is hiding");
        } else {
            height = tempMetrics.heightPixels - NavigationBarUtils.getHeight(context);
            RVLogger.d("CommonAbility#ViewPropFieldGroup", "navigationBar is showing");
        }
        return height;
    }

    public final int getStatusBarHeight(Context context) {
        if (statusBarHeightCache != 0) {
            return statusBarHeightCache;
        }
        if (context == null) {
            return 0;
        }
        // A resource id of 0 means status_bar_height was not found and the cache stays 0; for
        // example, 72 pixels at density 3 caches 24.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeightCache = Math.round(context.getResources().getDimensionPixelSize(resourceId) / context.getResources().getDisplayMetrics().density);
        }
        return statusBarHeightCache;
    }

    public final int getTitleBarHeight(Context context, App app) {
        if (titleBarHeightCache != 0) {
            return titleBarHeightCache;
        }
        // app must be non-null here; a missing context, app context or view spec provider returns
        // 0 uncached, and otherwise 144 raw pixels at density 3 cache 48.
        if (context == null || app.getAppContext() == null
                || app.getAppContext().getViewSpecProvider() == null) {
            return 0;
        }
        int height = app.getAppContext().getViewSpecProvider().getTitleBarRawHeight();
        titleBarHeightCache =  Math.round(height / context.getResources().getDisplayMetrics().density);
        return titleBarHeightCache;
    }
}
