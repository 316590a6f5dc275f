// Stand-in for the mini-app engine's running app (com.alibaba.ariver.app.api.App); the engine is not shipped.
package com.alibaba.ariver.app.api;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;

import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.api.node.DataNode;

public interface App extends DataNode {
    String getAppId();

    String getAppVersion();

    String getStartUrl();

    Bundle getStartParams();

    Bundle getSceneParams();

    AppContext getAppContext();

    Page getActivePage();

    int getChildCount();

    boolean isFirstPage();

    boolean isExited();

    void exit();

    int getIndexOfChild(Page page);

    RVEngine getEngineProxy();

    ExtensionManager getExtensionManager();

    void restartFromServer(Bundle startParams);

    void pushPage(String url, Bundle startParams, Bundle sceneParams);

    void addOnAppInfoGetListener(OnAppInfoGetListener listener);

    boolean backPressed();

    Page getPageByIndex(int index);

    void popPage(JSONObject options);

    void popTo(int delta, boolean animated, JSONObject options);

    void relaunchToUrl(String url, Bundle startParams, Bundle sceneParams);

    JSONObject getJsonValue(String name);

    String getStringValue(String name);

    void putStringValue(String name, String value);

    /** The host went to the background / came back: the engine would tell the app's scripts (none run here). */
    default void pause() {
    }

    default void resume() {
    }

    /** A flag kept with the app's values, as its text. */
    default void putBooleanValue(String name, Boolean value) {
        putStringValue(name, String.valueOf(value));
    }

    int getAlivePageCount();

    long getStartToken();

    InstanceType getInstanceType();

    /** Takes the page out of the app's page stack (the engine keeps none here). */
    default void removeChild(Page page) {
    }
}
