// Stand-in for the mini-app kit's obfuscated title/tab bar size source (com.alibaba.triver.content.f_2):
// a ViewSpecProvider for an app shown in an activity, sizes from the screen density.
package com.alibaba.triver.content;

import android.app.Activity;

import com.alibaba.ariver.app.api.ui.ViewSpecProvider;

import wa.App2;

public class f_2 implements ViewSpecProvider {
    private final Activity activity;
    private final App2 app;

    public f_2(Activity activity, App2 app) {
        this.activity = activity;
        this.app = app;
    }

    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getTitleBarRawHeight() {
        return dp(48);
    }

    @Override
    public int getTabBarHeightSpec() {
        return dp(49);
    }
}
