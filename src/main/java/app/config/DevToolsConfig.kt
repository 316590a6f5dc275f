/*
 * Returns true when the app_dev_tools/enable config value, defaulting to "true", equals "true".
 */
package app.config

import com.taobao.orange.OrangeConfig

object DevToolsConfig {
    @JvmStatic
    fun enableAppDevTools(): Boolean {
        return "true" == OrangeConfig.getInstance().getConfig("app_dev_tools", "enable", "true")
    }
}
