/*
 * Carries one chat message's text plus optional rich content, cache paths, components, tooltips
 * and an error flag.
 */
package app.chat.storage

import avatar.strategy.ToolTipsDataModel
import com.alibaba.fastjson.JSONArray

/**
 * Equality and hashCode use every constructor field, so changing a var changes both.
 */
data class MsgContent(
    val traceId: String,
    var content: String,
    val richContent: String = "",
    var htmlCachePath: String = "",
    var dataCachedPath: String = "",
    var components: JSONArray? = null,
    var toolTips: ToolTipsDataModel? = null,
    var miniTaskUuid: String = "",
    var isErrorMessage: Boolean = false,
    var id: Long = 0
)
