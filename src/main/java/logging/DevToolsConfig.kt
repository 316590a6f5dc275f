package logging

/**
 * Dev-tools switches a config answers (DefaultDevToolsConfig turns parameter logging on).
 */
interface DevToolsConfig {
    fun enableParametersLog(): Boolean
}
