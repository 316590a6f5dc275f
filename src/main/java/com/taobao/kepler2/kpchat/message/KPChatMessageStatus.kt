/*
 * streaming picks the streaming view type, and failed shows the user retry row.
 */
package com.taobao.kepler2.kpchat.message

/** 消息状态：发送中、成功、失败、流式中、已取消。 */
enum class KPChatMessageStatus {
    sending,
    success,
    failed,
    streaming,
    cancelled,
}
