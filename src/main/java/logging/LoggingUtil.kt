package logging

import adapter.Logger
import android.util.Log

class LoggingUtil : Logger {
    companion object {
        const val TAG = "LoggingUtil"
    }
    override fun rvLog(
        level: Int,
        module: String,
        eventName: String,
        traceId: String?,
        parentId: String?,
        ext: Map<String, Any?>?
    ) {
        // The message is built but not logged
        "rvLog: $level$module$eventName$traceId$parentId$ext"
    }

    override fun tLogI(module: String, tag: String, msg: String) {
        // The message is built but not logged
        "tLogI: $tag$msg"
    }

    /**
     * Only errors reach Logcat, all under the fixed TAG, with the caller's tag folded into the
     * text.
     */
    override fun tLogE(module: String, tag: String, msg: String) {
        Log.e(TAG, "rvLog: $tag$module$msg")
    }
}
