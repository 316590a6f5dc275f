// Stand-in for the mini-app kit's process helper (com.alibaba.triver.ProcessUtils2): the appx framework model in use
// and the main-process check.
package com.alibaba.triver;

import com.alibaba.ariver.resource.api.models.AppModel;

public class ProcessUtils2 {
    public static volatile AppModel currentAppxModel;

    /** Whether this is the app's main process: the one named after the package. */
    public static boolean isMainProcess(android.content.Context context) {
        return context != null
                && context.getPackageName().equals(com.alibaba.ariver.kernel.common.utils.ProcessUtils.getProcessName());
    }
}
