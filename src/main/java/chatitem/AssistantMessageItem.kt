package chatitem

import app.chat.storage.MessageItem
import app.chat.storage.MsgContent

/**
 * The avatar's greeting with the suggested questions (type 2, shown by MessageRecommendViewHolder).
 */
class AssistantMessageItem(val msgContent: MsgContent) : MessageItem {
    override val type: Int
        get() = 2
    override val itemInfo: MsgContent
        get() = msgContent
}
