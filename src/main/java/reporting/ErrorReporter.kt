package reporting

import android.util.Log

/**
 * 业务埋点与异常上报，写入日志。
 */
class ErrorReporter {
    fun reportBusiness(eventName: String, sceneId: String, traceId: String, extra: Map<String, Any?> = emptyMap()) {
        Log.i(TAG, "business $eventName scene=$sceneId traceId=$traceId extra=$extra")
    }

    fun reportException(eventName: String, sceneId: String, traceId: String, error: Throwable, extra: Map<String, Any?> = emptyMap()) {
        Log.w(TAG, "exception $eventName scene=$sceneId traceId=$traceId extra=$extra", error)
    }

    private companion object {
        const val TAG = "KPChat/Report"
    }
}
