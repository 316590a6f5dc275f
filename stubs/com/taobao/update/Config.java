// Stand-in for the app-update SDK's settings (com.taobao.update.Config).
package com.taobao.update;

import android.content.Context;

public class Config {
    public Context context;
    public String ttid;
    public String group;
    public String appName;
    public int logoResourceId;
    public long delayedStartTime;
    public long delayedKillAppTime;
    public boolean clickBackViewExitDialog;
    public boolean popDialogBeforeInstall;
    public boolean forceInstallAfaterDownload;
    public boolean isOutApk;
    public Class uiConfirmClass;

    public Config(Context context) {
        this.context = context;
    }
}
