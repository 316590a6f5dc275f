/*
 * Binds a user bubble showing the message text, an optional long-press copy, and a retry row that
 * appears only for failed messages. Each branch sets or clears listeners and visibility, so a
 * reused holder keeps nothing from the message it showed before.
 */
package com.taobao.kepler2.kpchat.message

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taobao.kepler.R
import ix.ChatMessage
import chat.MessageCopy
import chat.KPChatUtils

class KPChatUserTextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val messageText: TextView = view.findViewById(R.id.kpchat_item_user_text)
    private val statusRow: View = view.findViewById(R.id.kpchat_item_user_status_row)
    private val retryButton: TextView = view.findViewById(R.id.kpchat_item_user_retry)

    fun bind(
        message: ChatMessage,
        onCopy: ((String) -> Unit)?,
        onRetry: () -> Unit,
    ) {
        // A null rawContent is shown as empty text.
        messageText.text = message.rawContent ?: ""
        val copyText = MessageCopy.copyableText(message)
        if (copyText != null && onCopy != null) {
            messageText.setOnLongClickListener {
                KPChatUtils.copyOnLongPress(messageText, copyText, onCopy)
                // Returning true consumes the long press.
                true
            }
        } else {
            messageText.setOnLongClickListener(null)
            // Clearing the listener does not turn long-click off, so the flag is also reset here.
            messageText.isLongClickable = false
        }

        if (message.status == KPChatMessageStatus.failed) {
            statusRow.visibility = View.VISIBLE
            retryButton.visibility = View.VISIBLE
            // onRetry already carries this message's id from the adapter.
            retryButton.setOnClickListener { onRetry() }
        } else {
            statusRow.visibility = View.GONE
            retryButton.visibility = View.GONE
            retryButton.setOnClickListener(null)
        }
    }
}
