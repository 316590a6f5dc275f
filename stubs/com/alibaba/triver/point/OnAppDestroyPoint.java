// Stand-in for the mini-app kit's hook run in the main process when an app closes (com.alibaba.triver.point.OnAppDestroyPoint).
package com.alibaba.triver.point;

import android.os.Bundle;

import com.alibaba.ariver.kernel.api.extension.Extension;

public interface OnAppDestroyPoint extends Extension {
    void onReceiveInMainProcess(Bundle startParams, Bundle engineParams);

    void onInitialized();

    void onFinalized();
}
