/*
 * Lists the actions a pilot-task card sends to its host: picking items and campaigns, editing
 * budget, period or card, generating and submitting a plan, launching and sharing, viewing,
 * dismissing and opening the created task.
 */
package ix

/**
 * 消息卡片（领航任务卡）发出的用户操作。
 */
sealed class KPChatCardAction {
    /**
     * Declared nullable so that GeneratePlan and OpenTask can omit it. Every other subclass
     * narrows it to a non-null String, so only those two need a null check when cardId is read
     * through the base type.
     */
    abstract val cardId: String?

    data class SelectItem(override val cardId: String) : KPChatCardAction()
    data class SelectCampaigns(override val cardId: String) : KPChatCardAction()
    data class EditBudget(override val cardId: String) : KPChatCardAction()
    data class EditPeriod(override val cardId: String) : KPChatCardAction()
    data class EditCard(override val cardId: String) : KPChatCardAction()

    /** 生成方案：用户摘要作为一条用户消息，锁定的配置写回卡片。 */
    data class GeneratePlan(
        val summaryText: String,
        override val cardId: String?,
        val lockedConfigPayloadJSON: String? = null,
    ) : KPChatCardAction()

    /** 方案生成完成：卡片的新 payload。 */
    data class Submit(override val cardId: String, val payloadJSON: String?) : KPChatCardAction()

    data class LaunchTask(override val cardId: String) : KPChatCardAction()

    /** 任务已创建：卡片改为 launched 并记下任务 id。 */
    data class TaskLaunched(override val cardId: String, val pilotId: String) : KPChatCardAction()

    data class SharePlan(override val cardId: String) : KPChatCardAction()
    data class ViewDetail(override val cardId: String, val pilotId: String) : KPChatCardAction()
    data class Dismiss(override val cardId: String) : KPChatCardAction()

    /** 打开已创建的任务详情。 */
    data class OpenTask(
        val pilotId: String,
        val itemId: String,
        val itemName: String,
        val itemImageURL: String? = null,
        override val cardId: String? = null,
    ) : KPChatCardAction()
}
