/*
 * Turns operation-page item JSON into model objects. createBaseItemData looks the type key up in
 * ItemType and passes the whole JSON object to the matching model's constructor.
 * createModuleContainerFromJson first parses raw JSON text.
 */
package app.operation.item

import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONObject
import com.taobao.kepler2.ui.main.operation.itemview.ItemType

/**
 * Builds the item model of an operation-page JSON object from its "type" key.
 */
object BaseItemFactory {

    /**
     * An unknown type gives null, so the item is skipped.
     */
    fun createBaseItemData(type: String, json: JSONObject): BaseItemData? {
        // ItemType.fromKey gives null for a key it doesn't know, which lands on the null branch.
        // The when has no else, so it compiles only while every ItemType value has a branch.
        return when (ItemType.fromKey(type)) {
            ItemType.HEADING_TITLE -> HeadingTitleModel(json)
            ItemType.MODULE_TITLE -> ModuleTitleModel(json)
            ItemType.IMAGE_MULTI_CONTENT -> ImageMultiContentModel(json)
            ItemType.KV_HINT -> KvHintModel(json)
            ItemType.CHART, ItemType.DUAL_AXIS_CHART -> ChartModel(json)
            ItemType.HINT -> HintModel(json)
            ItemType.DINGDING_CONNECT -> DingdingConnectModel(json)
            ItemType.TAOBAO_PREVIEW -> TaobaoPreviewModel(json)
            ItemType.IMAGE_TITLE_COMPONENT -> ImageTitleComponentModel(json)
            ItemType.CHART_DATA -> ChartDataModel(json)
            ItemType.CHART_HINT -> ChartHintModel(json)
            // MODULE_BOTTOM needs no fields of its own, so it gets the plain base model.
            ItemType.MODULE_BOTTOM -> BaseItemData(json)
            ItemType.MODULE_CONTAINER, ItemType.AI_CARD -> ModuleContainerModel(json)
            ItemType.METRICS_GRID -> MetricsGridModel(json)
            ItemType.ORDER_LIST -> OrderListModel(json)
            ItemType.SCROLL_CARDS -> ScrollCardsModel(json)
            ItemType.MERCHANT_CARD -> MerchantCardModel(json)
            ItemType.CREATIVE_SHOWCASE -> CreativeShowcaseModel(json)
            null -> null
        }
    }

    /**
     * The JSON text of a container item ({"type":..., "value":{"title":..., "children":[...]}});
     * empty text gives null.
     */
    @JvmStatic
    fun createModuleContainerFromJson(value: String?): ModuleContainerModel? {
        if (value.isNullOrEmpty()) {
            return null
        }
        // A null result from the parser gives null here too, like empty text.
        val json = JSON.parseObject(value) ?: return null
        return ModuleContainerModel(json)
    }
}
