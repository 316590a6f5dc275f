/*
 * Base chat-row holder: AvatarMessageAdapter calls initView once after creating it, then calls
 * onBind for each item shown.
 */
package com.taobao.kepler2.avatar.chat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.storage.MessageItem

open class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * 初始化ViewHolder内部的变量如TextView
     * 这个方法会在onCreateViewHolder中调用
     */
    open fun initView() {}

    /**
     * 数据绑定和样式变化
     */
    open fun onBind(data: MessageItem) {}
}
