package com.taobao.kepler.floatwidget.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The service that runs while the floating data window is up; the big window's close button stops
 * it after removing both windows. It binds nothing.
 */
class FloatWindowService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
