package com.taobao.kepler2.kpchat.chatview

import events.TaskEvent
import fx.LogHub
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收到 [TaskEvent.StatusChanged] → 直接刷新运行中任务（source=`event.{source}`）。
 */
private class TaskEventCollector(
    private val model: KPChatMainViewModel,
) : FlowCollector<TaskEvent> {
    override suspend fun emit(value: TaskEvent) {
        // Only StatusChanged triggers a refresh; other TaskEvent types are ignored. The "event."
        // prefix marks the refresh source in logs.
        if (value is TaskEvent.StatusChanged) {
            LogHub.pilot.i("[KPChat/TaskBar] event received taskId=${value.taskId} status=${value.newStatus} source=${value.source}")
            model.refreshRunningTasks(source = "event.${value.source}")
        }
    }
}
