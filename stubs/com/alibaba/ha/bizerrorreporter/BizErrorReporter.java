// Stands in for the crash/biz-error reporting SDK's reporter (com.alibaba.ha.bizerrorreporter):
// errors go to the log.
package com.alibaba.ha.bizerrorreporter;

import android.content.Context;
import android.util.Log;

import com.alibaba.ha.bizerrorreporter.module.BizErrorModule;

public class BizErrorReporter {

    private static final BizErrorReporter INSTANCE = new BizErrorReporter();

    public static BizErrorReporter getInstance() {
        return INSTANCE;
    }

    public void send(Context context, BizErrorModule module) {
        Log.e("BizErrorReporter", module.businessType + " " + module.aggregationType + " " + module.exceptionCode
                + " " + module.exceptionId + " " + module.exceptionDetail, module.throwable);
    }
}
