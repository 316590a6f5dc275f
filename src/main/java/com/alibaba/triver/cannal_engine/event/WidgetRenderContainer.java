package com.alibaba.triver.cannal_engine.event;

import android.content.Context;
import android.widget.FrameLayout;

import com.alibaba.ariver.app.api.App;

/**
 * The container a widget instance's page view is put in; knows the widget app once it is made.
 */
public class WidgetRenderContainer extends FrameLayout {
    private App mApp;

    public WidgetRenderContainer(Context context) {
        super(context);
    }

    public void setApp(App app) {
        mApp = app;
    }

    public App getApp() {
        return mApp;
    }
}
