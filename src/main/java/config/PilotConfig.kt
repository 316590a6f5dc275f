package config

import com.taobao.orange.OrangeConfig

/** 领航功能开关，取自配置中心；未配置时取缺省值。 */
class PilotConfig private constructor() {
    /** Whether the server is asked to notify the user once a plan has been generated. */
    fun isKpChatPilotNotifyOnCompleteEnabled(): Boolean =
        OrangeConfig.getInstance().getConfig(NAMESPACE, "pilot_notify_on_complete", "false").toBoolean()

    companion object {
        private const val NAMESPACE = "kpchat"
        private val instance = PilotConfig()

        @JvmStatic
        fun getInstance(): PilotConfig = instance
    }
}
