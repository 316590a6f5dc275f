/*
 * Immutable widget snapshot of one task, plus two placeholders with empty ids for the logged-out
 * and no-task states.
 */
package com.taobao.kepler2.kpchat.capability.pilot.widget

/**
 * 桌面 Widget 展示的领航任务快照。
 */
data class PilotTask(
    val pilotId: String,
    val taskName: String,
    val itemName: String,
    val status: PilotTaskStatus,
    val warningType: PilotWarningType = PilotWarningType.NONE,
) {
    companion object {
        val NOT_LOGGED_IN_TASK = PilotTask("", "", "", PilotTaskStatus.NOT_LOGGED_IN)
        val EMPTY_TASK = PilotTask("", "", "", PilotTaskStatus.EMPTY)
    }
}
