/*
 * Shows a single heading. initView finds the title TextView, and onBind copies the model's title
 * into it. CREATER maps the HEADING_TITLE view type to this holder and the op_heading_title
 * layout.
 */
package com.taobao.kepler2.ui.main.operation.itemview

import android.view.View
import android.widget.TextView
import app.operation.item.HeadingTitleModel
import com.taobao.kepler.R
import com.taobao.kepler2.ui.main.operation.CustomViewHolder
import operation.ItemViewFactory

class HeadingTitleViewHolder(val mItemView: View): CustomViewHolder<HeadingTitleModel>(mItemView) {
    companion object {
        const val TAG = "HeadingTitleView"

        val CREATER = object : ItemViewFactory<HeadingTitleModel> {

            override fun getLayoutId(): Int {
                return R.layout.op_heading_title
            }

            override fun createViewHolder(parent: View): CustomViewHolder<HeadingTitleModel> {
                return HeadingTitleViewHolder(parent)
            }

            override fun getViewType(): Int {
                return ItemType.HEADING_TITLE.value
            }

        }
    }


    var titleView: TextView? = null

    override fun initView() {
        titleView = mItemView.findViewById(R.ViewId.op_heading_title)
    }

    override fun onBind(data: HeadingTitleModel) {
        // There is no change check, so every bind sets the text. If the view was not found, the
        // safe call skips it.
        titleView?.text = data.title
    }
}
