package com.taobao.kepler2.kpchat.chatview

import gx.ChatSession

/** 抽屉里的历史会话，以及当前打开的会话（历史未载入时为 null）。 */
data class DrawerSessionsSnapshot(
    val sessions: List<ChatSession>,
    val activeContextId: String?,
)
