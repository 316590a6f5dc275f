/*
 * Opens HomeActivity with the requested tab index in the intent extras under
 * NAVIGATION_HOME_INDEX.
 */
package com.taobao.kepler2.common.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.taobao.kepler2.ui.main.HomeActivity;

public class HomeNavigator {

    public static final String NAVIGATION_HOME_INDEX = "home_index";

    public static void goToHomePage(Context context, int index) {
        Intent intent = new Intent(context, HomeActivity.class);
        // An Application context has no task of its own, so starting an activity from it needs
        // this flag; activity contexts skip it.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//Launch 模式
        }
        intent.putExtra(NAVIGATION_HOME_INDEX, index);
        context.startActivity(intent);
    }

}
