// Stand-in for the mini-app kit's app view (the kit App behind a kit Page): the running mini-app as
// app.exit.AppFrameInfo presents it.
package wa;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;

public interface App2 {
    String getAppId();

    String getAppName();

    String getAppLogo();

    String getAppDesc();

    String getAppKey();

    String getAppVersion();

    String getAppFrameType();

    String getAppType();

    String getAppSubType();

    String getTemplateId();

    String getTemplateAppKey();

    String getStartUrl();

    Bundle getStartParams();

    Bundle getSceneParams();

    <T> T getData(Class<T> clazz);

    <T> void addData(Class<T> clazz, T data);

    int getPageCount();

    Page2 getActivePage();

    boolean isWindmillApp();

    boolean isEmbedApp();

    boolean isEmbedView();

    boolean isFavorEnable();

    boolean isSpecialFavor();

    boolean hasAuth();

    boolean backPressed();

    void openPage(String url, Bundle startParams);

    void pop(JSONObject options);

    void popToHome();

    void exit();

    void restart();

    void sendGlobalEvent(String event, JSONObject data);

    JSONObject getJsonValue(String name);

    String getStringValue(String name);

    void putStringValue(String name, String value);

    void addOnAppInfoGetListener(com.alibaba.ariver.app.api.OnAppInfoGetListener listener);

    long getStartToken();
}
