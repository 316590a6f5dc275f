// Stand-in for the mini-app kit's app lifecycle extension point (com.alibaba.triver.point.TriverLifecyclePoint).
package com.alibaba.triver.point;

import android.app.Activity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.api.extension.Extension;

public interface TriverLifecyclePoint extends Extension {
    void onDestroy(App app, Activity activity, boolean finishing, Object extra);

    void onAppPause();

    void onAppResume();
}
