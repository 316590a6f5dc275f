// Stand-in for the mini-app kit's crash info extension point (com.alibaba.triver.point.CrashInfoPoint): key/values
// a crash report carries for the app.
package com.alibaba.triver.point;

import com.alibaba.ariver.kernel.api.extension.Extension;

public interface CrashInfoPoint extends Extension {
    void addCrashInfo(String key, String value);
}
