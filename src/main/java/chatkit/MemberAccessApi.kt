package chatkit

import com.taobao.kepler2.kpchat.data.KPChatMtopClient

import kotlinx.coroutines.runBlocking

/**
 * 网关 checkAccess：返回其中的 memberId。阻塞调用，调用方在后台线程执行。
 */
internal object MemberAccessApi {
    private const val ADG_API_ACTION = "mtop.alimama.ad.gateway.action"
    private const val CHECK_ACCESS_SPI = "/universalBP/prod/member/checkAccess.json"

    /** Throws when the gateway does not answer or refuses the call; null when the answer has no memberId. */
    fun requestAccessMemberId(): String? =
        runBlocking { KPChatMtopClient().postAdg(ADG_API_ACTION, CHECK_ACCESS_SPI, emptyMap()) }
            ?.getString("memberId")
}
