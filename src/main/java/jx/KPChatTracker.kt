/*
 * Sends page-appear, page-disappear and control-click events through the UT analytics default
 * tracker.
 */
package jx

import androidx.fragment.app.Fragment
import com.ut.mini.UTAnalytics
import com.ut.mini.UTHitBuilders

/**
 * KPChat 页面曝光与点击埋点。
 */
object KPChatTracker {
    fun pageAppear(fragment: Fragment, pageName: String) {
        // Nothing is sent while the fragment has no activity.
        fragment.activity?.let { UTAnalytics.getInstance().defaultTracker.pageAppear(it, pageName) }
    }

    fun pageDisAppear(fragment: Fragment, pageName: String) {
        fragment.activity?.let { UTAnalytics.getInstance().defaultTracker.pageDisAppear(it) }
    }

    fun click(pageName: String, eventName: String, params: Map<String, Any?> = emptyMap()) {
        val builder = UTHitBuilders.UTControlHitBuilder(pageName, eventName)
        // Each property is sent as a string; a null value becomes an empty string.
        params.forEach { (k, v) -> builder.setProperty(k, v?.toString() ?: "") }
        UTAnalytics.getInstance().defaultTracker.send(builder.build())
    }
}
