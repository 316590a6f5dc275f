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

    /** One business event of a card: its feature, source and card, with its parameters. */
    @JvmName("reportCardBusiness")
    fun reportBusiness(featureKey: String, sourceType: String, cardId: String?, params: Map<String, Any?>) {
        Log.i(TAG, "business $featureKey source=$sourceType cardId=$cardId params=$params")
    }

    /** One failure of a card: its feature, source and card, with the cause and parameters. */
    @JvmName("reportCardException")
    fun reportException(featureKey: String, sourceType: String, cardId: String?, throwable: Throwable, params: Map<String, Any?>) {
        Log.w(TAG, "exception $featureKey source=$sourceType cardId=$cardId params=$params", throwable)
    }

    private companion object {
        const val TAG = "KPChat/Report"
    }
}
