/*
 * All four constant names are lowercase, so name() returns lowercase strings.
 */
package com.taobao.kepler2.kpchat.message

/** 思考步骤状态：等待中、运行中、完成、失败。 */
enum class KPChatThinkingStepStatus {
    pending,
    running,
    completed,
    failed,
}
