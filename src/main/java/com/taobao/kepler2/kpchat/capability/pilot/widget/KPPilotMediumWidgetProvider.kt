/*
 * Extends KPPilotWidgetProvider. After the parent handles a broadcast, two custom actions refresh
 * every placed instance of both widget sizes. For each provider class it asks AppWidgetManager for
 * the ids and calls onUpdate only when some exist. Other actions get only the parent's handling.
 */
package com.taobao.kepler2.kpchat.capability.pilot.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * KPPilot Medium 桌面插件 Provider
 */
class KPPilotMediumWidgetProvider : KPPilotWidgetProvider() {

  override fun onReceive(context: Context, intent: Intent) {
    // The parent runs first, so standard widget broadcasts keep the base behavior.
    super.onReceive(context, intent)

    when (intent.action) {
      "com.taobao.kepler2.kpchat.pilot.widget.LOGIN_CHANGED",
      "com.taobao.kepler2.kpchat.pilot.widget.DATA_UPDATED" -> {
        val appWidgetManager = AppWidgetManager.getInstance(context)

        // 刷新 Medium 插件
        val mediumIds = appWidgetManager.getAppWidgetIds(
          ComponentName(context, KPPilotMediumWidgetProvider::class.java)
        )
        if (mediumIds.isNotEmpty()) onUpdate(context, appWidgetManager, mediumIds)

        // 刷新 Small 插件
        val smallIds = appWidgetManager.getAppWidgetIds(
          ComponentName(context, KPPilotWidgetProvider::class.java)
        )
        // A fresh KPPilotWidgetProvider instance runs onUpdate for the small widget ids.
        if (smallIds.isNotEmpty()) KPPilotWidgetProvider().onUpdate(context, appWidgetManager, smallIds)
      }
    }
  }

  companion object

}
