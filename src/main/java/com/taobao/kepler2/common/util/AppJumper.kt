/*
 * Opens a URL through an ACTION_VIEW intent that is started from the application context. It
 * returns true when startActivity comes back without throwing and false on any exception, and it
 * logs both outcomes.
 */
package com.taobao.kepler2.common.util

import android.content.Intent
import android.net.Uri

import com.taobao.kepler.KPApplication

object AppJumper {
    fun jumpApp(url: String):Boolean{
        return try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // NEW_TASK is needed to start an activity from a non-activity context such as the
            // application, and CLEAR_TASK empties the target task before the launch.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            KPApplication.getApplication().startActivity(intent)
            Logger.e("Test", "Url == $url ")
            return true
        } catch (e: Exception) {
            Logger.e("Test", "$e")
            false
        }
    }
}
