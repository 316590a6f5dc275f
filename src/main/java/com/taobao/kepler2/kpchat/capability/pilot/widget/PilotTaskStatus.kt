/*
 * Maps status strings from the dashboard payload onto the widget's display states. Matching
 * upper-cases the input, so "Running" also gives RUNNING, while null, unknown values and "warning"
 * fall back to RUNNING.
 */
package com.taobao.kepler2.kpchat.capability.pilot.widget

/**
 * 任务状态枚举。
 * 含 7 种任务生命周期态 + 全局未登录态，共八种。
 */
enum class PilotTaskStatus(val rawValue: String) {
    NOT_LOGGED_IN("notLoggedIn"),
    EMPTY("empty"),
    RUNNING("running"),
    AHEAD("ahead"),
    WARNING("warning"),
    COMPLETED("completed"),
    CLOSED("closed"),
    MULTI_TASK("multiTask");

    companion object {
        /**
         * 将接口字符串转为枚举，忽略大小写；无法识别时返回 RUNNING。
         */
        fun fromRawValue(value: String?): PilotTaskStatus {
            // WARNING is reached only from "PAUSED", in any letter case.
            return when (value?.uppercase()) {
                "RUNNING" -> RUNNING
                "AHEAD" -> AHEAD
                "PAUSED" -> WARNING // 暂停 → 警告态
                "EMPTY" -> EMPTY
                "NOTLOGGEDIN" -> NOT_LOGGED_IN
                "COMPLETED" -> COMPLETED
                "CLOSED" -> CLOSED
                "MULTITASK" -> MULTI_TASK
                else -> RUNNING
            }
        }
    }
}
