/*
 * Maps responseType "TEXT" and "CARD" to shared strategies; lookup is case-sensitive, and an
 * unknown type gives null.
 */
package app.avatar.handler

object ResponseStrategyRegistry {
    val strategies = mapOf(
        "TEXT" to TextResponseStrategy(),
        "CARD" to CardResponseStrategy()
    )

    fun getStrategy(responseType: String): ResponseStrategy? =
        strategies[responseType]
}
