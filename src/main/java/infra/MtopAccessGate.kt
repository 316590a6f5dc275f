package infra

import com.taobao.kepler2.common.util.EnvConfig
import com.taobao.kepler2.kpchat.data.KPChatMtopClient

import kotlinx.coroutines.runBlocking

/**
 * Access state of the ad gateway: which environment the gateway calls go to, and the checkAccess call
 * that repairs a denied access state. The repair is a blocking call; callers run it off the main thread.
 */
internal object MtopAccessGate {
    private const val ADG_API_ACTION = "mtop.alimama.ad.gateway.action"
    private const val CHECK_ACCESS_SPI = "/universalBP/prod/member/checkAccess.json"

    @JvmStatic
    fun isMtopPrepare(): Boolean = EnvConfig.isMtopPrepare()

    /** Throws when the gateway does not answer or refuses the call. */
    @JvmStatic
    fun requestAccessRepair() {
        runBlocking { KPChatMtopClient().postAdg(ADG_API_ACTION, CHECK_ACCESS_SPI, emptyMap()) }
    }
}
