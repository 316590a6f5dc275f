/*
 * Binds a ModuleTitleModel by writing its title into the single text view of op_module_title, and
 * its factory registers that layout under ItemType.MODULE_TITLE.
 */
package com.taobao.kepler2.ui.main.operation.itemview

import android.view.View
import android.widget.TextView

import com.taobao.kepler.R
import com.taobao.kepler2.ui.main.operation.CustomViewHolder

import app.operation.item.ModuleTitleModel

import operation.ItemViewFactory

class ModuleTitleViewHolder(val mItemView: View) : CustomViewHolder<ModuleTitleModel>(mItemView) {
    private var titleView: TextView? = null

    companion object {
        const val TAG = "ModuleTitleView"

        val CREATER = object : ItemViewFactory<ModuleTitleModel> {
            override fun getLayoutId(): Int = R.layout.op_module_title

            override fun createViewHolder(parent: View): CustomViewHolder<ModuleTitleModel> {
                return ModuleTitleViewHolder(parent)
            }

            override fun getViewType(): Int {
                return ItemType.MODULE_TITLE.value
            }
        }
    }

    override fun onBind(data: ModuleTitleModel) {
        // titleView is null until initView runs, and then the ?. call leaves the title unset.
        titleView?.text = data.title
    }

    override fun initView() {
        titleView = mItemView.findViewById(R.id.op_module_title)
    }
}
