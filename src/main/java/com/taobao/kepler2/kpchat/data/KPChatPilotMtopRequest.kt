/*
 * Builds a network request whose API name and version come from the constructor. Every other field
 * is copied from the parameter-map key of the same name, so a key missing from the map leaves that
 * field null.
 */
package com.taobao.kepler2.kpchat.data

import com.taobao.kepler.network.request.BaseRequest

internal class KPChatPilotMtopRequest(apiName: String, version: String, p: Map<String, Any?>) : BaseRequest() {
    init {
        API_NAME = apiName
        VERSION = version
    }
    @JvmField
    var NEED_SESSION: Boolean = true
    @JvmField
    var NEED_ECODE: Boolean = true
    @JvmField
    var memberId: Any? = p["memberId"]
    @JvmField
    var pilotId: Any? = p["pilotId"]
    @JvmField
    var itemId: Any? = p["itemId"]
    @JvmField
    var status: Any? = p["status"]
    @JvmField
    var pageNo: Any? = p["pageNo"]
    @JvmField
    var pageSize: Any? = p["pageSize"]
    @JvmField
    var startTime: Any? = p["startTime"]
    @JvmField
    var endTime: Any? = p["endTime"]
    @JvmField
    var clientRequestId: Any? = p["clientRequestId"]
    @JvmField
    var campaignIds: Any? = p["campaignIds"]
    @JvmField
    var budgetUpdateVOList: Any? = p["budgetUpdateVOList"]
    @JvmField
    var pattern: Any? = p["pattern"]
}
