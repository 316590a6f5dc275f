/*
 * Only user gets the user layout, and agent and system share the agent layout.
 */
package com.taobao.kepler2.kpchat.message

/** 消息角色：用户、Agent、系统。 */
enum class KPChatMessageRole {
    user,
    agent,
    system,
}
