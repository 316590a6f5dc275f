// Stand-in for the mini-app engine's hook run before an app loads (com.alibaba.ariver.app.api.point.app.AppLoadInterceptorPoint).
package com.alibaba.ariver.app.api.point.app;

import android.os.Bundle;

import com.alibaba.ariver.app.api.AppLoadResult;
import com.alibaba.ariver.kernel.api.extension.Extension;

public interface AppLoadInterceptorPoint extends Extension {
    void intercept(String appId, Bundle startParams, Bundle engineParams, AppLoadResult appLoadResult);

    void onInitialized();

    void onFinalized();
}
