// Stand-in for the analytics SDK's app description (com.ut.mini.IUTApplication).
package com.ut.mini;

import com.ut.mini.core.sign.IUTRequestAuthentication;
import com.ut.mini.crashhandler.IUTCrashCaughtListner;

public interface IUTApplication {
    String getUTChannel();

    IUTRequestAuthentication getUTRequestAuthInstance();

    boolean isUTLogEnable();

    IUTCrashCaughtListner getUTCrashCraughtListener();

    String getUTAppVersion();

    boolean isAliyunOsSystem();

    boolean isUTCrashHandlerDisable();
}
