// Stand-in for the mini-app kit's page-load proxy: the host gives the title bar of an app and its default height,
// attaches a page to a bar, and makes a page's error and loading views.
package com.alibaba.triver.kit.api.proxy;

import android.content.Context;
import android.view.View;

import com.alibaba.ariver.kernel.common.Proxiable;

import error.ErrorInfo;
import titlebar.TitleBar;
import wa.App2;
import wa.Page2;

public interface IPageLoadProxy extends Proxiable {
    int getDefaultTitleBarHeight(Context context, App2 app);

    TitleBar getTitleBar(Context context, App2 app);

    TitleBar attachPage(TitleBar titleBar, Page2 page);

    void detachPage();

    View getErrorView(Context context, Page2 page, ErrorInfo errorInfo);

    LoadingView2 getLoadingView(Context context, Page2 page);

    /** A page's loading view: text to show, whether it blocks touches, and its view. */
    interface LoadingView2 {
        void update(String text);

        void setModal(boolean isModal);

        View getContentView();
    }
}
