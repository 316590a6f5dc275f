// Stand-in for the mini-app engine's map exception logger (com.alibaba.ariver map ability): records an
// exception the map SDK reports.
package com.alibaba.ariver.commonability.map.sdk.utils;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class ExceptionLogger {

    public static void log(Throwable throwable) {
        RVLogger.e("RVMapException", throwable);
    }
}
