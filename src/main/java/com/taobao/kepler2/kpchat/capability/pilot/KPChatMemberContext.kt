package com.taobao.kepler2.kpchat.capability.pilot

/** 创建领航任务的账号信息：会员、操作人、外部账号与客户 id。 */
data class KPChatMemberContext(
    val memberId: String,
    val operName: String? = null,
    val outsideNumId: String? = null,
    val custId: String? = null,
)
