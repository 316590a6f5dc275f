// Stand-in for the UC web core's start-up contract (com.uc.webview.internal.interfaces.IStartupController):
// the steps the SDK side asks the core to run.
package com.uc.webview.internal.interfaces;

import android.content.Context;

public interface IStartupController {
    void checkAuthorization(Context context, String[] params);

    void checkCompatiable(String first, String second);

    void initCoreEngine(Context context);

    void initCoreLauncherThread();

    void initIcu();

    boolean loadCoreLibrary(Context context, String libraryPath);

    void onDexReady(Context context);

    void onSdkReady();

    void preStartCoreEngine(Context context);

    void preloadCoreClass();

    void initWebViewProvider(Context context);

    Object invoke(int id, Object[] params);
}
