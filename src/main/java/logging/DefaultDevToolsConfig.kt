/*
 * Supplies a DevToolsConfig that always turns parameter logging on.
 */
package logging


class DefaultDevToolsConfig : DevToolsConfig {
    override fun enableParametersLog(): Boolean {
        return true
    }
}
