package com.taobao.kepler.qap;

import android.app.Application;

import appinfo.AppConfig;

/**
 * Entry of the QAP runtime: the application its JS service files are read with.
 */
public class QAP {

    public static Application getApplication() {
        return AppConfig.getApplication();
    }
}
