package chatitem

import app.chat.storage.MessageItem
import app.chat.storage.MsgContent

/**
 * The user's own message (type 0, shown by MyViewHolder).
 */
class TextMessageItem(val msgContent: MsgContent) : MessageItem {
    override val type: Int
        get() = 0
    override val itemInfo: MsgContent
        get() = msgContent
}
