// Stand-in for the mini-app kit's permission-denied extension point (com.alibaba.triver.kit.api.point.NativePermissionDeniedPoint).
package com.alibaba.triver.kit.api.point;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.api.extension.Extension;

public interface NativePermissionDeniedPoint extends Extension {
    void onPermissionDenied(App app, String permission);
}
