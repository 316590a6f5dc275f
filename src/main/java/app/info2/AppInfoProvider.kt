/*
 * Implements AppInfo with a hard-coded app name and version, and returns the Application object
 * that AppConfig supplies.
 */
package app.info2

import android.app.Application
import appinfo.AppConfig
import info.AppInfo

class AppInfoProvider : AppInfo {
    override fun getAppName() = "ShopHub"
    override fun getAppVersion() = "4.6.6"
    override fun getApplicationContext(): Application = AppConfig.getApplication()
}
