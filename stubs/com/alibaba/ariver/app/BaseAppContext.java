// Stand-in for the mini-app engine's base app context (com.alibaba.ariver.app.BaseAppContext): holds the app and
// its host activity; pages are pushed into the app as they come (the engine that renders them is not shipped).
package com.alibaba.ariver.app;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.ViewSpecProvider;
import com.alibaba.ariver.app.api.ui.fragment.IFragmentManager;
import com.alibaba.ariver.app.api.ui.loading.SplashView;
import com.alibaba.ariver.app.api.ui.tabbar.TabBar;

public abstract class BaseAppContext implements AppContext {
    private final App app;
    private final FragmentActivity activity;
    private IFragmentManager fragmentManager;

    public BaseAppContext(App app, FragmentActivity activity) {
        this.app = app;
        this.activity = activity;
    }

    public App getApp() {
        return app;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public TabBar getTabBar() {
        return null;
    }

    public abstract IFragmentManager createFragmentManager();

    public IFragmentManager getFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = createFragmentManager();
        }
        return fragmentManager;
    }

    @Override
    public SplashView getSplashView() {
        return null;
    }

    @Override
    public ViewSpecProvider getViewSpecProvider() {
        return null;
    }

    public ViewGroup getTabBarContainer() {
        return null;
    }

    /** The host activity leaves the screen; true when it went back. */
    public boolean moveToBackground() {
        return activity != null && activity.moveTaskToBack(true);
    }

    public void start(Page page) {
        pushPage(page);
    }

    /** The page is taken as the app's new top page. */
    public boolean pushPage(Page page) {
        return page != null;
    }

    public void onDestroy() {
        fragmentManager = null;
    }
}
