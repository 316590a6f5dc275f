package com.taobao.kepler2.kpchat.capability.pilot

/** 领航方案服务：按 clientRequestId 查询方案生成结果，以及创建流程的查重、商品、计划、预算建议、方案生成与创建任务。 */
interface KPChatPilotService {
    suspend fun queryPilotPlanResult(clientRequestId: String): KPChatPlanResult

    /** The running task of the item, or null. */
    suspend fun checkExistingTask(memberId: String, itemId: String): String?

    suspend fun createTask(request: CreateTaskRequest): CreateTaskResult

    /** Streams the plan; [onFrame] gets each frame with visible content, the result is the last frame with plan data. */
    suspend fun generatePlan(request: PlanRequest, onFrame: ((PlanResult) -> Unit)?): PlanResult

    suspend fun getCampaignList(request: CampaignListRequest): CampaignListResult

    suspend fun getItemList(request: ItemListRequest): ItemListResult

    suspend fun getPilotBudgetSuggest(request: BudgetSuggestRequest): BudgetSuggestResult
}
