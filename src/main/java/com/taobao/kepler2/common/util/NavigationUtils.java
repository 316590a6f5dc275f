/*
 * Opens HomeActivity and passes the requested tab index as an int extra under "home_index".
 */
package com.taobao.kepler2.common.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.taobao.kepler2.ui.main.HomeActivity;

public class NavigationUtils {

    public static final String NAVIGATION_HOME_INDEX = "home_index";

    public static void goToHomePage(Context context, int homeIndex) {
        Intent intent = new Intent(context, HomeActivity.class);
        // An Application context has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK. Other contexts are used without the flag.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(NAVIGATION_HOME_INDEX, homeIndex);
        context.startActivity(intent);
    }
}
