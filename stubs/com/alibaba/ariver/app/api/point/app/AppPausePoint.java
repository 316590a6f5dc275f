// Stand-in for the mini-app container's extension point com.alibaba.ariver.app.api.point.app.AppPausePoint (app paused).
package com.alibaba.ariver.app.api.point.app;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.api.extension.Extension;

public interface AppPausePoint extends Extension {
    void onInitialized();

    void onFinalized();

    void onAppPause(App app);
}
