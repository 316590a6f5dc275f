// Stand-in for the mini-app engine's app context (com.alibaba.ariver.app.api.AppContext).
package com.alibaba.ariver.app.api;

import android.content.Context;

public interface AppContext {
    Context getContext();

    com.alibaba.ariver.app.api.ui.tabbar.TabBar getTabBar();

    com.alibaba.ariver.app.api.ui.ViewSpecProvider getViewSpecProvider();

    default com.alibaba.ariver.app.api.ui.loading.SplashView getSplashView() {
        return null;
    }
}
