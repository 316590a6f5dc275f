// Stand-in for the mini-app engine's app context for apps shown inside a host activity
// (com.alibaba.ariver.app.view.EmbedAppContext); the engine is not shipped.
package com.alibaba.ariver.app.view;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.ui.fragment.IFragmentManager;
import com.alibaba.ariver.app.api.ui.tabbar.TabBar;

public abstract class EmbedAppContext implements AppContext {
    private final App app;
    private final FragmentActivity activity;

    public EmbedAppContext(App app, FragmentActivity activity) {
        this.app = app;
        this.activity = activity;
    }

    public abstract IFragmentManager createFragmentManager();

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
}
