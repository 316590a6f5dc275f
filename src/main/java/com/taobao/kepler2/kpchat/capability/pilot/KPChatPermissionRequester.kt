package com.taobao.kepler2.kpchat.capability.pilot

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** 生成方案前按需申请通知权限，以便方案生成完成时收到通知。 */
object KPChatPermissionRequester {
    private const val REQUEST_CODE = 7301

    fun requestIfNeeded(context: Context) {
        if (Build.VERSION.SDK_INT < 33) return
        val activity = context as? Activity ?: return
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) return
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE)
    }
}
