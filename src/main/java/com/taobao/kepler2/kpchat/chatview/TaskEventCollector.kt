package com.taobao.kepler2.kpchat.chatview

import eventbus.ChatEvent
import fx.LogHub
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收到 [ChatEvent.TaskStatus] → 直接刷新运行中任务（source=`event.{source}`）。
 */
internal class TaskEventCollector(
    private val model: KPChatMainViewModel,
) : FlowCollector<ChatEvent> {
    override suspend fun emit(value: ChatEvent) {
        // Only TaskStatus triggers a refresh; other ChatEvent types are ignored. The "event."
        // prefix marks the refresh source in logs.
        if (value is ChatEvent.TaskStatus) {
            LogHub.pilot.i("[KPChat/TaskBar] event received taskId=${value.taskId} status=${value.status} source=${value.source}")
            model.refreshRunningTasks(reason = "event.${value.source}")
        }
    }
}
