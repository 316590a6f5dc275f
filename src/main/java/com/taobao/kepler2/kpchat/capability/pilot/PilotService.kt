/*
 * Suspending contract for pilot task calls. Every call carries the chat sessionId, and of the
 * write calls only createTask returns a value, the new id.
 */
package com.taobao.kepler2.kpchat.capability.pilot

import ix.TaskCreateRequest

/**
 * 领航任务服务：任务列表、详情、大盘、流水、预算建议与预算修改、结束任务。
 */
interface PilotService {
    suspend fun createTask(request: TaskCreateRequest, sessionId: String): String
    suspend fun updateBudget(pilotId: String, newRecommendedBudget: Int, sessionId: String)
    suspend fun endTask(pilotId: String, sessionId: String)
    suspend fun loadDashboardCounts(sessionId: String): PilotDashboardCounts
    suspend fun loadRunningTasks(sessionId: String): RunningTaskPage
    /**
     * Pages by number rather than by offset; pageSize defaults to 20.
     */
    suspend fun loadTaskList(status: String?, pageNo: Int, sessionId: String, pageSize: Int = 20): PilotTaskPage
    suspend fun loadTaskDetail(pilotId: String, sessionId: String): PilotDetail
    suspend fun loadWorkflowDashboard(pilotId: String, sessionId: String): KPChatPilotDetail
    /**
     * Logs also page by number but come back as a bare list with no total.
     */
    suspend fun loadWorkflowLogs(pilotId: String, pageNo: Int, sessionId: String): List<KPChatPilotLogEntry>
    /**
     * Needs the item and skill ids as well as the task id.
     */
    suspend fun loadBudgetSuggest(pilotId: String, itemId: String, skillId: String, sessionId: String): BudgetSuggestion
}
