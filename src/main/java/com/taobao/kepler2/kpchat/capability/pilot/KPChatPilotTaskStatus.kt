/*
 * Three pilot task statuses, whose ordinals follow declaration order with running at zero.
 */
package com.taobao.kepler2.kpchat.capability.pilot

enum class KPChatPilotTaskStatus {
    running,
    completed,
    paused
}
