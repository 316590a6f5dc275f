/*
 * Shows the user's own text message: initView caches the text view from the layout, and onBind
 * writes the item's plain content into it.
 */
package com.taobao.kepler2.avatar.chat.viewholder

import android.view.View
import android.widget.TextView

import app.chat.storage.MessageItem
import app.chat.storage.ViewHolderFactory

import com.taobao.kepler.R
import com.taobao.kepler2.avatar.chat.CustomViewHolder

import chatitem.TextMessageItem

class MyViewHolder(itemView: View) : CustomViewHolder(itemView) {
    private var contentView: TextView? = null

    companion object {
        val CREATOR = object : ViewHolderFactory<MyViewHolder> {
            override fun createViewHolder(itemView: View) = MyViewHolder(itemView)
            override fun getLayoutId() = R.layout.avatar_message_my_layout
        }
        val TAG = "MyViewHolder"
    }

    override fun initView() {
        super.initView()
        contentView = itemView.findViewById(R.id.myMessageContent)
    }

    override fun onBind(data: MessageItem) {
        super.onBind(data)
        // The data must be a TextMessageItem, or the cast throws; the text is replaced on every
        // bind, so recycled views show current content.
        val item = data as TextMessageItem
        contentView?.text = item.msgContent.content
    }
}
