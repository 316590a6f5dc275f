/*
 * Models the create card's lifecycle as a closed set: five stateless stages, plus two outcomes
 * that carry the launched task id or the failure cause.
 */
package com.taobao.kepler2.kpchat.capability.pilot

/** 领航创建卡片的状态：编辑、生成中、恢复中、已生成、启动中、已启动（任务 id）、失败（原因）。 */
sealed class KPChatPilotTaskState {
    object Editing : KPChatPilotTaskState()
    object Generating : KPChatPilotTaskState()
    object Recovering : KPChatPilotTaskState()
    object Generated : KPChatPilotTaskState()
    object Launching : KPChatPilotTaskState()
    data class Launched(val pilotId: String) : KPChatPilotTaskState()
    data class Failed(val error: Throwable) : KPChatPilotTaskState()
}
