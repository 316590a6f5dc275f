/*
 * Shows one optimization hint as a line in the detail card, and hides the whole card when there is
 * no hint.
 */
package com.taobao.kepler2.kpchat.capability.pilot.detail

import android.content.Context

/**
 * 优化建议条：有建议时显示，没有时隐藏。
 */
class KPChatPilotDetailSuggestView(context: Context) : KPChatPilotDetailCardView(context, null) {

    fun bind(suggest: String?) {
        // Clearing first stops a rebind from stacking the old hint above the new one.
        clearLines()
        if (suggest.isNullOrBlank()) {
            visibility = GONE
            return
        }
        addLine(suggest)
        visibility = VISIBLE
    }
}
