package com.taobao.kepler2.kpchat.chatview

/** Where a chat message was sent from; [position] is its string value. */
enum class KPChatMessageSource(val position: String) {
    /**
     * Each position string is identical to its constant's name.
     */
    input("input"),
    taskBar("taskBar"),
    emptyEntry("emptyEntry"),
    retry("retry"),
}
