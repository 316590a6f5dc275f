package ix

import com.taobao.kepler2.kpchat.message.KPChatCreateCardState
import com.taobao.kepler2.kpchat.message.KPChatPilotSkill

/**
 * 领航任务卡的内容：卡片 id、状态、技能、样式、组件角色、配置是否锁定，以及原始 payload JSON。
 */
data class KPChatCardPayload(
    val cardId: String,
    val state: KPChatCreateCardState,
    val skill: KPChatPilotSkill,
    val style: String,
    val rawPayloadJson: String,
    val componentRole: String? = null,
    val isConfigLocked: Boolean = false,
)
