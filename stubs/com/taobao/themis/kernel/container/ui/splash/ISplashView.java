// Stand-in for the TMS (themis) container's splash view contract: the launch, loading and error screens shown
// before a mini app's page; Status runs in the order the screens follow one another.
package com.taobao.themis.kernel.container.ui.splash;

import java.util.Map;

import tms.LaunchError;

public interface ISplashView {
    enum Status {
        LAUNCH, LOADING, ERROR, EXIT
    }

    Status getStatus();

    boolean backPressed();

    void exit();

    void showLaunch();

    void showLoading();

    void onLaunchError(LaunchError error, Map<String, String> backIntent);

    void updateLoadingInfo();
}
