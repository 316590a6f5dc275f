// Stand-in for the mini-app kit's app-load proxy (com.alibaba.triver.kit.api.proxy.IAppLoadProxy): the host shows
// and hides the app's loading view and error view inside the app's root view.
package com.alibaba.triver.kit.api.proxy;

import android.content.Context;
import android.view.View;

import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.triver.kit.api.model.AppInfo2;

import error.ErrorInfo;
import wa.App2;
import wa.Page2;

public interface IAppLoadProxy extends Proxiable {
    View getErrorView(Context context, Page2 page, ErrorInfo errorInfo);

    void showAppLoading(View rootView, App2 app, AppInfo2 appInfo);

    void hideAppLoading(View rootView);

    boolean isShowLoading(View rootView);

    boolean isShowError(View rootView);

    void updateAppInfo(View rootView, AppInfo2 appInfo);

    void onAppLoadError(View rootView, App2 app, ErrorInfo errorInfo);

    void removeAppLoadError(View rootView, App2 app);

    void onRenderSuccess(View rootView);
}
