package com.taobao.kepler.taolive;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taobao.kepler.KPApplication;
import com.taobao.taolive.sdk.core.TaoLiveSdk;

/**
 * Opens the live room (/taolive/liveroom) for a live or a replay, and sets the live SDK up before
 * the room's route runs.
 */
public class LiveLauncher {

    public static void launchLive(long liveId, long accountId, boolean isLive) {
        ARouter.getInstance().build("/taolive/liveroom")
                .withLong("liveId", liveId)
                .withLong("userId", accountId)
                .withBoolean("isLive", isLive)
                .navigation();
    }

    public static void initTaoLive() {
        if (TaoLiveSdk.getApplication() == null) {
            TaoLiveSdk.setApplication(KPApplication.getApplication());
        }
    }
}
