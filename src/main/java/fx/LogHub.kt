package fx

import android.util.Log

/**
 * KPChat 日志入口，按模块分通道写入系统日志。
 */
object LogHub {

    class Channel(private val tag: String) {
        fun d(message: String) { Log.d(tag, message) }
        fun i(message: String) { Log.i(tag, message) }
        fun w(message: String, throwable: Throwable? = null) { Log.w(tag, message, throwable) }
        fun e(message: String, throwable: Throwable? = null) { Log.e(tag, message, throwable) }

        /** One tracked event: its name, the request and trace it belongs to, and its attributes. */
        fun event(
            eventName: String,
            requestId: String? = null,
            traceId: String? = null,
            attrs: Map<String, Any?> = emptyMap(),
            extras: Map<String, Any?> = emptyMap()
        ) {
            Log.i(tag, "event $eventName requestId=$requestId traceId=$traceId attrs=$attrs extras=$extras")
        }

        /** One failed event: its name, trace, result message and attributes, with the cause. */
        fun error(
            eventName: String,
            traceId: String? = null,
            resultMessage: String? = null,
            extra: Map<String, Any?> = emptyMap(),
            throwable: Throwable? = null
        ) {
            Log.e(tag, "error $eventName traceId=$traceId result=$resultMessage extra=$extra", throwable)
        }

        /** One failed event of a request: its name, request and trace, message and attributes, with the cause. */
        fun error(
            eventName: String,
            requestId: String?,
            traceId: String?,
            message: String? = null,
            attrs: Map<String, Any?> = emptyMap(),
            extra: Map<String, Any?> = emptyMap(),
            throwable: Throwable? = null
        ) {
            Log.e(tag, "error $eventName requestId=$requestId traceId=$traceId message=$message attrs=$attrs extra=$extra", throwable)
        }

        /** One tracked event of a card: its feature key, card and parameters. */
        fun event(featureKey: String, cardId: String, params: Map<String, Any?>) {
            Log.i(tag, "event $featureKey cardId=$cardId params=$params")
        }

        /** One failed event of a card: its feature key, card, message and last event, with the cause. */
        @JvmName("cardError")
        fun error(featureKey: String, cardId: String?, message: String?, lastEvent: Map<String, Any>, throwable: Throwable? = null) {
            Log.e(tag, "error $featureKey cardId=$cardId message=$message lastEvent=$lastEvent", throwable)
        }

        /** One failed event with its message and fields, with the cause. */
        fun error(eventName: String, message: String?, fields: Map<String, Any?>, throwable: Throwable? = null) {
            Log.e(tag, "error $eventName message=$message fields=$fields", throwable)
        }
    }

    val general = Channel("KPChat")
    val pilot = Channel("KPChat/Pilot")
    val ui = Channel("KPChat/UI")
    val network = Channel("KPChat/Network")
}
