/*
 * Turns the flat item list into rows. Each item's type key maps to an integer view type, and that
 * view type picks a registered factory that inflates the layout and builds the holder. Factories
 * are registered once in init and keyed by their own view type, so a later factory with the same
 * view type replaces an earlier one.
 */
package com.taobao.kepler2.ui.main.operation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.operation.item.BaseItemData
import com.taobao.kepler2.ui.main.operation.itemview.ChartViewHolder
import com.taobao.kepler2.ui.main.operation.itemview.CreativeShowcaseViewHolder
import com.taobao.kepler2.ui.main.operation.itemview.HeadingTitleViewHolder
import com.taobao.kepler2.ui.main.operation.itemview.HintViewHolder
import com.taobao.kepler2.ui.main.operation.itemview.ImageMultiContentViewHolder
import com.taobao.kepler2.ui.main.operation.itemview.ImageTitleViewHolder
import com.taobao.kepler2.ui.main.operation.itemview.ItemType
import com.taobao.kepler2.ui.main.operation.itemview.MerchantCardViewHolder
import com.taobao.kepler2.ui.main.operation.itemview.MetricsGridViewHolder
import com.taobao.kepler2.ui.main.operation.itemview.ModuleBottomViewHolder
import com.taobao.kepler2.ui.main.operation.itemview.ModuleContainerViewHolder
import com.taobao.kepler2.ui.main.operation.itemview.ModuleTitleViewHolder
import com.taobao.kepler2.ui.main.operation.itemview.OrderListViewHolder
import com.taobao.kepler2.ui.main.operation.itemview.ScrollCardsViewHolder
import operation.ItemViewFactory
import operation.viewType
import operation.layoutId

/**
 * 运营首页的recycle adapter
 */


class OperationPageAdapter(itemInfo: List<BaseItemData>) : RecyclerView.Adapter<CustomViewHolder<BaseItemData>>() {
    private val tag = "OperationPageAdapter"

    private val items: List<BaseItemData>
    /**
     * Maps each view type to the factory that inflates and builds holders for it; it is filled
     * only in init.
     */
    private val creatorMap: HashMap<Int, ItemViewFactory<out BaseItemData>>

    init {
        items = itemInfo
        creatorMap = HashMap()

        // 在这里注册
        creatorMap[HeadingTitleViewHolder.CREATER.viewType] = HeadingTitleViewHolder.CREATER
        creatorMap[ModuleTitleViewHolder.CREATER.viewType] = ModuleTitleViewHolder.CREATER
        creatorMap[ImageMultiContentViewHolder.CREATER.viewType] = ImageMultiContentViewHolder.CREATER
        creatorMap[HintViewHolder.CREATER.viewType] = HintViewHolder.CREATER
        creatorMap[ChartViewHolder.CREATER.viewType] = ChartViewHolder.CREATER
        creatorMap[ImageTitleViewHolder.CREATER.viewType] = ImageTitleViewHolder.CREATER
        creatorMap[ModuleBottomViewHolder.CREATER.viewType] = ModuleBottomViewHolder.CREATER
        creatorMap[ModuleContainerViewHolder.CREATER.viewType] = ModuleContainerViewHolder.CREATER
        creatorMap[MetricsGridViewHolder.CREATER.viewType] = MetricsGridViewHolder.CREATER
        creatorMap[OrderListViewHolder.CREATER.viewType] = OrderListViewHolder.CREATER
        creatorMap[ScrollCardsViewHolder.CREATER.viewType] = ScrollCardsViewHolder.CREATER
        creatorMap[MerchantCardViewHolder.CREATER.viewType] = MerchantCardViewHolder.CREATER
        creatorMap[CreativeShowcaseViewHolder.CREATER.viewType] = CreativeShowcaseViewHolder.CREATER
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // The item's string type is converted through ItemType, so it must resolve to a view type
        // that some registered factory uses.
        return ItemType.getValueFromKey(item.type)
    }

    override fun onBindViewHolder(holder: CustomViewHolder<BaseItemData>, position: Int) {
        holder.onBind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder<BaseItemData> {
        // RecyclerView calls this with values returned by getItemViewType, so the lookup depends
        // on the registrations in init.
        val creator = creatorMap[viewType]!!

        val view = LayoutInflater.from(parent.context).inflate(creator.layoutId, parent, false)

        // The cast is unchecked. It relies on the factory for this view type building a holder
        // whose data type matches the items that carry that type.
        val customViewHolder = creator.createViewHolder(view) as CustomViewHolder<BaseItemData>
        // initView runs once per holder here, before any onBind, so one-time view lookups belong
        // in initView rather than onBind.
        customViewHolder.initView()

        "onCreateViewHolder: ${creator.viewType}"
        return customViewHolder
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
