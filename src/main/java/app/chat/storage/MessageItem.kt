package app.chat.storage

interface MessageItem {
    /**
     * When read back, type 0 becomes a text message and any other value an avatar update.
     */
    val type: Int
    val itemInfo: MsgContent
}
