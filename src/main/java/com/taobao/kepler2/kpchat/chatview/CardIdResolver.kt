/*
 * Finds a pilot card among native components by matching the clientRequestId field in each
 * component's raw JSON, and returns the first match's component id.
 */
package com.taobao.kepler2.kpchat.chatview

import com.alibaba.fastjson2.JSON
import ix.NativeComponent

/** 按 clientRequestId 找消息中已有的领航卡片，返回其 cardId（组件 id）。 */
internal object CardIdResolver {
    fun resolveExistingCardId(components: List<NativeComponent>, clientRequestId: String): String? =
        components.firstNotNullOfOrNull { resolveExistingCardId(it, clientRequestId) }

    fun resolveExistingCardId(component: NativeComponent, clientRequestId: String): String? {
        // An empty id never matches, so no component is picked for a request without an id.
        if (clientRequestId.isEmpty()) return null
        // Raw JSON that fails to parse counts as no match. The stored id is trimmed before it is
        // compared.
        val id = runCatching { JSON.parseObject(component.rawJSON)?.getString("clientRequestId")?.trim() }.getOrNull()
        return if (id == clientRequestId) component.id else null
    }
}
