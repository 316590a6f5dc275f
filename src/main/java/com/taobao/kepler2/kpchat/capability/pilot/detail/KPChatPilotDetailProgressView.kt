/*
 * Rebuilds the two progress lines from the detail each time it is bound.
 */
package com.taobao.kepler2.kpchat.capability.pilot.detail

import android.content.Context
import com.taobao.kepler2.kpchat.capability.pilot.PilotDetail

/**
 * 进度卡：预算进度与时间进度（百分比与状态文字）。
 */
class KPChatPilotDetailProgressView(context: Context) : KPChatPilotDetailCardView(context, "领航进度") {

    fun bind(detail: PilotDetail) {
        clearLines()
        // trim drops the trailing space when the status text is empty, giving for example 预算进度
        // 40%.
        addLine("预算进度 ${detail.pilotProgress}% ${detail.pilotProgressStatus}".trim())
        addLine("时间进度 ${detail.timeProgress}% ${detail.timeProgressStatus}".trim())
    }
}
