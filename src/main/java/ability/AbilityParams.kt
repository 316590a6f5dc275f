package ability

/** The params of an ability call, read by key. */
class AbilityParams(val params: Map<String, Any?>) {
    fun get(key: String): Any? = params[key]
}
