package com.taobao.kepler2.kpchat.common

/**
 * 任务列表筛选 Tab 枚举。
 */
enum class KPChatPilotTaskFilter {
    /**
     * name() returns these exact lowercase strings, and valueOf matches them case-sensitively.
     */
    all,
    running,
    completed,
    paused,
}
