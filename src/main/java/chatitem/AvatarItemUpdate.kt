package chatitem

import app.chat.storage.MessageItem
import app.chat.storage.MsgContent

/**
 * The avatar's answer (type 1, shown by MsgRepViewHolder): streamed text, card HTML and tool tips.
 */
class AvatarItemUpdate(val msgContent: MsgContent) : MessageItem {
    override val type: Int
        get() = 1
    override val itemInfo: MsgContent
        get() = msgContent
}
