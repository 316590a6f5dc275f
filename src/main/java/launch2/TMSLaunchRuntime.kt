/*
 * Ties one launch to its Application and TMSInstance. The trace id defaults to a sub id from the
 * instance, evaluated once at construction; copy keeps it unless it is passed.
 */
package launch2

import android.app.Application
import xa0.BaseRuntime
import tms.TMSInstance

/**
 * 表示一次小程序启动的过程，维护了Application、TMSInstance和启动日志的TraceId
 */
data class TMSLaunchRuntime(val application: Application,
                    val instance: TMSInstance,
                    val launcherLogTraceId: String = instance.genSubLogTraceId(),
) : BaseRuntime() {
    @JvmInline
    value class RuntimeState(val state: Int) {
        companion object {
            val ON_LAUNCH_INIT = RuntimeState(0)
            val HAS_BIND_ACTIVITY = RuntimeState(1)
            val LAUNCH_SUCCESS = RuntimeState(2)
            val IDLE = RuntimeState(3)
            val LAUNCH_ERROR = RuntimeState(4)
        }
    }

}
