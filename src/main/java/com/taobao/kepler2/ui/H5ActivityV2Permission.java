/*
 * Same H5 page as its parent, plus privacy-manager setup and, when the activity is recreated from
 * saved state, a launch of the welcome screen on the privacy center's system authorization page.
 */
package com.taobao.kepler2.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taobao.kepler2.ui.welcome.WelcomeActivityV2;

import privacy.PrivacyManager;

@Route(path = "/kepler2/ui/h5/v2/permission")
public class H5ActivityV2Permission extends H5ActivityV2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrivacyManager.init(this);
        initStatusBar();
        // A non-null saved state means the system is recreating this activity.
        if (savedInstanceState != null) {
            WelcomeActivityV2.launch(getActivity(), "https://market.m.taobao.com/app/msd/m-privacy-center/index.html#/sysAuth");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
