/*
 * Implements IGarberoToolsProxy by handing each call straight to the matching static method of
 * ToolsHelper, keeping no state of its own.
 */
package com.alibaba.triver.tools;

import android.content.Context;
import android.view.ViewGroup;

import com.alibaba.triver.kit.api.proxy.IGarberoToolsProxy;

import java.util.HashMap;

import app.resources3.ToolsHelper;

/**
 * 具体的调试工具提供类
 */
public class GarberoToolsProxyImpl implements IGarberoToolsProxy {

    @Override
    public boolean isToolsOpen() {
        return ToolsHelper.isToolsOpen();
    }

    @Override
    public void saveAnalyzerToolsAppInfo(Context context, HashMap app) {
        ToolsHelper.saveAppInfo(context, app);
    }

    @Override
    public void setToolsOpen(boolean isOpen) {
        ToolsHelper.setIsToolsOpen(isOpen);
    }

    @Override
    public void showFloatView(Context context, ViewGroup contentView, String currentApp) {
        ToolsHelper.showFloatView(context, contentView, currentApp);
    }

    @Override
    public void startAnalyzerTools(Context context, String currentApp) {
        // Starting the analyzer tools means starting the logcat trace for currentApp;
        // stopAnalyzerTools stops that trace.
        ToolsHelper.startTraceLogcat(context, currentApp);
    }

    @Override
    public void stopAnalyzerTools() {
        ToolsHelper.stopTraceLogcat();
    }
}
