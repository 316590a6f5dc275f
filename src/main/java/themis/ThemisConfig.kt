/*
 * Reads two error report button settings from the garbero_important_config group again on every
 * property access. The blacklist defaults to empty.
 */
package themis

import app.cytedex.ConfigUtils

object ThemisConfig {
    val errorReportButtonEnable: Boolean
        get() = ConfigUtils.getBooleanConfig("garbero_important_config", "garberoErrorReportButtonEnable", null)

    val errorReportButtonBlackList: String
        get() = ConfigUtils.getStringConfig("garbero_important_config", "garberoErrorReportButtonBlackList", "")
}
