/*
 * Maps each item kind to a string key and an integer value. fromKey looks up an entry by its exact
 * key and returns null when none matches, while getValueFromKey turns that lookup into the entry's
 * integer.
 */
package com.taobao.kepler2.ui.main.operation.itemview

/**
 * Keys mix snake_case and camelCase forms, and lookup compares them exactly, so "dingdingConnect"
 * matches but "dingding_connect" does not.
 */
enum class ItemType(val key: String, val value: Int) {
    HEADING_TITLE("heading_title", 1),
    MODULE_TITLE("module_title", 2),
    IMAGE_MULTI_CONTENT("image_multi_content", 3),
    KV_HINT("kv_hint", 4),
    CHART("chart", 5),
    HINT("hint", 6),
    DINGDING_CONNECT("dingdingConnect", 7),
    TAOBAO_PREVIEW("taobaoPreview", 8),
    IMAGE_TITLE_COMPONENT("image_title_component", 9),

    // 数据组件
    CHART_DATA("chart_data", 10),  // 图表组件
    CHART_HINT("chart_hint", 11),              // 提示信息组件（通用）
    MODULE_BOTTOM("module_bottom", 12),        // 模块底部hr组件
    /**
     * Values jump from 12 to 18 here, so value is not the same as the enum ordinal.
     */
    MODULE_CONTAINER("module_container", 18),  // 模块容器组件
    METRICS_GRID("metrics_grid", 19),          // 指标网格组件
    DUAL_AXIS_CHART("dual_axis_chart", 20),     // 双轴图表组件
    ORDER_LIST("order_list", 21),              // 订单明细列表组件

    // 商家卡片组件
    SCROLL_CARDS("scroll_cards", 22),          // 横向滚动卡片容器组件
    MERCHANT_CARD("merchant_card", 23),        // 商家卡片组件
    CREATIVE_SHOWCASE("creative_showcase", 24), // 创意展示组件
    AI_CARD("aiCard", 25);                      // Agent组件

    companion object {
        fun fromKey(key: String): ItemType? {
            // Linear scan over every entry; the first entry whose key equals the argument wins.
            return values().find { it.key == key }
        }

        fun getValueFromKey(key: String): Int {
            val itemType = fromKey(key)
            // An unknown key yields -1, which no entry uses as its value.
            return itemType?.value ?: -1
        }

    }
}
