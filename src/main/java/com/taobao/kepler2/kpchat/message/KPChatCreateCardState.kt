/*
 * Lists the seven states a create card can be in.
 */
package com.taobao.kepler2.kpchat.message

/**
 * 卡片状态枚举
 */
enum class KPChatCreateCardState {
    editing, generating, recovering, generated, launching, launched, failed
}
