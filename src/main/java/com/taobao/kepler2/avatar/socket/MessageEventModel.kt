/*
 * Immutable event record whose timestamp defaults to each instance's creation time.
 */
package com.taobao.kepler2.avatar.socket

data class MessageEventModel(
    val traceId: String = "",
    val miniTaskUuid: String = "",
    val content: String = "",
    val messageType: EventTypeEnum = EventTypeEnum.WEB_LOAD_ERROR,
    val timestamp: Long = System.currentTimeMillis()
)
