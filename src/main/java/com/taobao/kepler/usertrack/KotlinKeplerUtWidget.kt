/*
 * Builds a KeplerUt event for the context's page name, adds every argument as a property, then
 * sends it.
 */
package com.taobao.kepler.usertrack

import android.content.Context

class KotlinKeplerUtWidget {
    companion object {
        fun utWidget(context: Context, eventName: String, args: Map<String, String>) {
            val ut = KeplerUt().build(KeplerUtPage.getPageName(context), eventName)
            args.forEach {
                ut.addProperty(it.key, it.value)
            }
            // Sending comes last, so the event carries every property from args.
            ut.send()
        }
    }
}
