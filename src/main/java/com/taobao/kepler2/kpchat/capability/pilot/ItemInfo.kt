package com.taobao.kepler2.kpchat.capability.pilot

/**
 * 可用于领航的商品。
 */
data class ItemInfo(
    val itemId: String,
    val itemName: String,
    val itemUrl: String? = null,
    val price: String? = null,
    val bidCount: String? = null,
    val stock: String? = null,
    val isEdit: Boolean? = null,
    val editType: String? = null,
) {
    /** 带货币符号的价格；无价格时为 null。 */
    val formattedPrice: String?
        get() = price?.takeIf { it.isNotBlank() }?.let { "¥$it" }
}
