/*
 * Receives an intent carrying a URI, sends the URI on to the matching page, and then closes itself
 * without showing any layout.
 */
package com.taobao.kepler2.common.launcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.taobao.kepler.KPApplication;
import com.taobao.kepler2.common.base.BaseActivity;
import com.taobao.kepler2.common.util.PageNavigator;
import com.taobao.kepler2.ui.welcome.WelcomeActivityV2;

public class SchemeRouteActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = parserUri(getIntent());
        if (uri != null) {
            // 根据 URI 跳转到对应的页面
            if (KPApplication.getApplication().topActivity == null) {
                WelcomeActivityV2.launch(this, uri.toString());
            } else {
                try {
                    PageNavigator.openPage(uri.toString(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Runs on every path, including a null intent or a missing URI, so this activity always
        // closes at the end of onCreate.
        finish();
    }

    private Uri parserUri(Intent i) {
        if (i == null) {
            return null;
        }
        return i.getData();
    }

    @Override
    public void initViewFinish() {
    }

    @Override
    public int setLayout() {
        // No layout resource is needed because the activity finishes inside onCreate.
        return 0;
    }
}
