/*
 * Supplies the fixed JSON Accept and Content-Type headers for widget requests.
 */
package pilotwidget

/**
 * 领航 Widget 请求的统一请求头。
 */
object RequestHeaders {
    fun current(): Map<String, String> = mapOf(
        "Accept" to "application/json",
        "Content-Type" to "application/json",
    )
}
