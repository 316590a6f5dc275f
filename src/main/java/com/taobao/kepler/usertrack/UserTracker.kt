/*
 * Sends a tracking event named by the caller, tagged with the page name for the context, with each
 * map entry added as a property.
 */
package com.taobao.kepler.usertrack

import android.content.Context
import analytics.PageTracker

class UserTracker {
    companion object {
        fun utWidget(context: Context, eventName: String, args: Map<String, String>) {
            val builder = UtEventBuilder()
            // The page name comes from PageTracker for this context.
            val event = builder.build(PageTracker.getPageName(context), eventName)
            args.forEach { (k, v) -> event.addProperty(k, v) }
            event.send()
        }
    }
}
