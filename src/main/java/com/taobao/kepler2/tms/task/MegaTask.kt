/*
 * Fills the launcher runtime's static fields from the given context, passes the context to
 * MegaUtils and then runs a series of setup calls in this fixed order. Everything is inside one
 * try, so any Throwable is logged under TAG and never reaches the caller.
 */
package com.taobao.kepler2.tms.task

import android.content.Context
import android.util.Log
import androidx.annotation.Keep
import appinfo.AppConfig
import com.alibaba.ability.MegaUtils
import com.alibaba.ability.d_2
import com.taobao.android.launcher.common.LauncherRuntime
import com.taobao.android.tbabilitykit.j_2
import params.ParamsRegistry
import startup.StartupInitializer

@Keep
object MegaTask {
    const val TAG = "MegaTask"
    fun init(context: Context){
        try {
            LauncherRuntime.sAppVersion = "4.6.6"

            LauncherRuntime.sPackageName = context.packageName
            LauncherRuntime.sTTID = AppConfig.getTTID()
            LauncherRuntime.sProcessName = context.applicationInfo.processName
            LauncherRuntime.sContext = context
            // The start time is taken when this method runs, so it marks the moment init is called
            // rather than process start.
            LauncherRuntime.sStartTime = System.currentTimeMillis()

            MegaUtils.setAppContext(context)
            // The SetupCallback passed here ignores its init call, so this step adds no work of
            // its own.
            d_2.setupExecutor(
                SetupCallback(), null, null
            )
            j_2.registerWeexAndWindvane()
            ParamsRegistry.getParams("InitBasicParam")
            j_2.init()
            StartupInitializer.init()
        } catch (t: Throwable) {
            Log.e(TAG, "run: meet exception $t", t)
        }
    }
}
