/*
 * Row holders for the operation page: the adapter calls initView once right after creating a
 * holder, then onBind each time an item is shown.
 */
package com.taobao.kepler2.ui.main.operation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.operation.item.BaseItemData

/**
 *
 *
 * 自定义ItemView 要继承这个ViewHolder
 * 包含这几个初始化函数
 *
 */
abstract class CustomViewHolder<T : BaseItemData>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun initView()
    abstract fun onBind(data: T)
}
