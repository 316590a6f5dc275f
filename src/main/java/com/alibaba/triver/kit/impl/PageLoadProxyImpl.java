/*
 * Supplies the page-loading UI for the mini-app kit: title bars chosen by the app's frame type,
 * the title bar height, an error view and a centered circular loading view. Tool frames get
 * HomeTitleBar, pub frames get TitleBarPresenter and all other frames get NavigatorBarController.
 * getTitleBar creates one of these, and attachPage swaps an existing bar when its class does not
 * match the page's frame type. getDefaultTitleBarHeight picks a dimension by frame type and
 * subtype and then adds the status bar height.
 */
package com.alibaba.triver.kit.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Keep;

import error.ErrorInfo;
import com.alibaba.triver.kit.api.model.FrameType;
import com.alibaba.triver.kit.api.proxy.IPageLoadProxy;
import com.alibaba.triver.kit.widget.HomeTitleBar;
import com.alibaba.triver.kit.widget.NavigatorBarController;
import com.alibaba.triver.kit.widget.TitleBarPresenter;
import com.alibaba.triver.kit.widget.action.ErrorViewWidget;
import com.taobao.uikit.extend.component.TBCircularProgress;

import app.display.ScreenUtil2;
import res.Dimens;
import wa.App2;
import wa.Page2;
import com.alibaba.triver.kit.api.proxy.IPageLoadProxy.LoadingView2;
import titlebar.TitleBar;
import app.utils.AppMonitorBasics;

@Keep
public class PageLoadProxyImpl implements IPageLoadProxy {
    @Override
    public void detachPage() {

    }

    @Override
    public TitleBar attachPage(TitleBar pageView, Page2 page) {
        // Reuse path: if the bar already has the class that matches the frame type, it is attached
        // to the new page and returned as is, with no new views created.
        if ((FrameType.isPub(page.getApp().getAppFrameType()) && pageView instanceof TitleBarPresenter)
            || (FrameType.isTool(page.getApp().getAppFrameType()) && pageView instanceof HomeTitleBar)
            || (FrameType.isPri(page.getApp().getAppFrameType()) && pageView instanceof NavigatorBarController)) {
            pageView.attachPage(page);
            return pageView;
        }
        // Otherwise the old bar is hidden and a bar of the matching class is built around the old
        // bar's content view. The final else covers pri frames and any type that is neither tool
        // nor pub, the same as getTitleBar.
        if (FrameType.isTool(page.getApp().getAppFrameType())) {
            pageView.onHide();
            pageView = new HomeTitleBar(pageView.getContentView());
        } else if (FrameType.isPub(page.getApp().getAppFrameType())) {
            pageView.onHide();
            pageView = new TitleBarPresenter(pageView.getContentView());
        } else {
            pageView.onHide();
            pageView = new NavigatorBarController(pageView.getContentView());
        }
        pageView.attachPage(page);
        return pageView;
    }

    @Override
    public int getDefaultTitleBarHeight(Context context, App2 app) {
        int defaultHeight;
        // Without a context or an app the dimension resources cannot be read, so a fixed 48dp
        // converted to pixels is used instead.
        if (context != null && app != null) {
            defaultHeight = context.getResources().getDimensionPixelSize(Dimens.garbero_action_bar_height);
        } else {
            defaultHeight = ScreenUtil2.dpToPx(48);
        }

        if (context != null && app != null) {
            if (FrameType.isPri(app.getAppFrameType())) {
                defaultHeight = context.getResources().getDimensionPixelSize(Dimens.garbero_action_bar_height_pri);
            }
            //工具类的有定制的，但个别的是没定制的.
            if (FrameType.isTool(app.getAppFrameType())
                && !"14".equals(app.getAppSubType()) && !"16".equals(app.getAppSubType())) {
                // Tool frames take the pri height too, except subtypes "14" and "16". For example,
                // a tool app with subtype "14" keeps garbero_action_bar_height, while subtype "3"
                // gets garbero_action_bar_height_pri.
                defaultHeight = context.getResources().getDimensionPixelSize(Dimens.garbero_action_bar_height_pri);
            }
        }

        // Status bar height is added; MIUI notch devices get 3dp less
        int heightOffset = 0;
        heightOffset += AppMonitorBasics.getStatusBarHeight(context);

        // Only the exact value "1" triggers the 3dp reduction; an absent or different value leaves
        // the offset as just the status bar height.
        String isNotch = AppMonitorBasics.get("ro.miui.notch");
        if ("1".equals(isNotch)) {
            heightOffset -= AppMonitorBasics.dip2px(context, 3f);
        }

        // Worked example: a 144px bar with a 72px status bar on a notch device where 3dp is 9px
        // gives 144 + 72 - 9 = 207px.
        return defaultHeight + heightOffset;
    }

    @Override
    public View getErrorView(Context context, Page2 page, ErrorInfo info) {
        ErrorViewWidget errorViewWidget = new ErrorViewWidget();
        // The widget is attached to the page before its view is built, and the error info is shown
        // only after the view exists.
        errorViewWidget.attatchPage(page);
        View errorView = errorViewWidget.getView(context);
        errorViewWidget.showErrorInfo(info, false);
        return errorView;
    }

    @Override
    public LoadingView2 getLoadingView(Context context, final Page2 page) {
        // The 100dp-square progress indicator is centered in a container that fills its parent.
        // The returned LoadingView2 captures both views, so update and setModal act on these same
        // instances.
        final TBCircularProgress progress = new TBCircularProgress(context);
        final FrameLayout container = new FrameLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppMonitorBasics.dip2px(context, 100F),
            AppMonitorBasics.dip2px(context, 100F));
        params.gravity = Gravity.CENTER;
        progress.setLayoutParams(params);
        container.addView(progress);
        return new LoadingView2() {

            @Override
            public void update(String text) {

                progress.setProgressText(text);
            }

            @Override
            public void setModal(boolean isModal) {
                // A clickable container consumes touches on the area it covers, so in modal mode
                // taps do not reach the views beneath it; in non-modal mode they pass through.
                if (isModal) {
                    container.setClickable(true);
                } else {
                    container.setClickable(false);

                }
            }

            @Override
            public View getContentView() {
                return container;
            }
        };
    }

    @Override
    public TitleBar getTitleBar(Context context, App2 app) {

        // Uses the same frame-type mapping as attachPage. Pub and other frames also receive the
        // app id; the tool bar does not.
        if (FrameType.isTool(app.getAppFrameType())) {
            return new HomeTitleBar(context);
        } else if (FrameType.isPub(app.getAppFrameType())) {
            return new TitleBarPresenter(context, app.getAppId());
        } else {
            return new NavigatorBarController(context, app.getAppId());
        }
    }

}
