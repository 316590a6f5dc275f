/*
 * Models a pilot-task card's content as immutable data: its state, skill and style, the raw
 * payload JSON, whether the configuration is locked, and the locked item, campaigns, budget and
 * period, plus the launched task id. A payload built without a period gets 14 days and no dates.
 */
package ix

import com.taobao.kepler2.kpchat.message.KPChatCreateCardState
import com.taobao.kepler2.kpchat.message.KPChatPilotSkill
import java.util.Date

/**
 * 领航任务卡的内容：卡片 id、状态、技能、样式、组件角色、配置是否锁定，以及原始 payload JSON；
 * 锁定的配置（商品、计划、预算、周期）与已启动的任务 id。
 */
data class KPChatCardPayload(
    val cardId: String,
    val state: KPChatCreateCardState,
    val skill: KPChatPilotSkill,
    val style: String,
    val rawPayloadJson: String,
    val componentRole: String? = null,
    val isConfigLocked: Boolean = false,
    val selectedItem: Item? = null,
    val selectedCampaigns: List<Campaign> = emptyList(),
    val budget: Budget? = null,
    val period: Period = Period(),
    val launchedTaskId: String? = null,
) {
    /**
     * Only id and name are required; price, bid count and stock are optional strings.
     */
    data class Item(val id: String, val name: String, val imageURL: String? = null, val price: String? = null, val bidCount: String? = null, val stock: String? = null)

    data class Campaign(val id: String, val name: String, val dailyBudget: String? = null, val roi: String? = null)

    data class Budget(val dailyBudget: Int, val recommendMin: Long? = null, val recommendMax: Long? = null)

    /** 周期天数与起止日期；无日期时为 null。 */
    data class Period(val days: Int = 14, val startDate: Date? = null, val endDate: Date? = null)
}
