package com.taobao.kepler2.ui.report.chart;

import android.content.Context;

import appinfo.AppConfig;

/**
 * The application context the report charts size their drawables with.
 */
public class ChartContext {
    public static Context getContext() {
        return AppConfig.getApplication();
    }
}
