// Stand-in for the mini-app container's extension point com.alibaba.ariver.app.api.point.app.AppExitPoint (app exited).
package com.alibaba.ariver.app.api.point.app;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.api.extension.Extension;

public interface AppExitPoint extends Extension {
    void onInitialized();

    void onFinalized();

    void onAppExit(App app);
}
