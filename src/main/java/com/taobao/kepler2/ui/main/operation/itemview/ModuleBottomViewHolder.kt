/*
 * Supplies a module-bottom list item that only inflates op_module_bottom; it keeps no view
 * references and binds no data, so what the layout shows is fixed.
 */
package com.taobao.kepler2.ui.main.operation.itemview

import android.view.View
import app.operation.item.BaseItemData
import com.taobao.kepler.R
import com.taobao.kepler2.ui.main.operation.CustomViewHolder
import operation.ItemViewFactory

class ModuleBottomViewHolder(val mItemView: View) :
    CustomViewHolder<BaseItemData>(mItemView) {

    companion object {
        const val TAG = "ModuleBottomView"
        val CREATER = object : ItemViewFactory<BaseItemData> {
            override fun createViewHolder(parent : View): CustomViewHolder<BaseItemData> {
                return ModuleBottomViewHolder(parent)
            }

            override fun getViewType(): Int {
                return ItemType.MODULE_BOTTOM.value
            }

            override fun getLayoutId(): Int {
                return R.layout.op_module_bottom
            }
        }
    }


    override fun initView() {
    }

    /**
     * Every BaseItemData is accepted and ignored, so rebinding never changes the view.
     */
    override fun onBind(data: BaseItemData) {
    }

}
