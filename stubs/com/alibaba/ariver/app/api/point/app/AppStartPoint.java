// Stand-in for the mini-app container's extension point com.alibaba.ariver.app.api.point.app.AppStartPoint (app started).
package com.alibaba.ariver.app.api.point.app;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.api.extension.Extension;

public interface AppStartPoint extends Extension {
    void onInitialized();

    void onFinalized();

    void onAppStart(App app);
}
