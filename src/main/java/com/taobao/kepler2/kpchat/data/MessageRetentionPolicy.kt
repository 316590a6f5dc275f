package com.taobao.kepler2.kpchat.data

/** 本地保留的会话数和每个会话保留的消息数（与抽屉会话数、消息分页大小一致）。 */
data class MessageRetentionPolicy(
    val maxSessionCount: Int = 50,
    val maxMessageCountPerSession: Int = 100,
)
