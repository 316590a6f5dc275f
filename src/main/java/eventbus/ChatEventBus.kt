/*
 * A process-wide event stream between pages: emit posts to one shared flow, and every current
 * collector of events receives each event.
 */
package eventbus

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * 页面之间的事件：详情页改预算、结束任务后通知对话页与任务列表。
 */
sealed class ChatEvent {
    data class BudgetUpdated(val taskId: String, val source: String, val budget: Int) : ChatEvent()
    data class TaskStatus(
        val taskId: String,
        val status: com.taobao.kepler2.kpchat.capability.pilot.KPChatPilotTaskStatus,
        val source: String
    ) : ChatEvent()
}

object ChatEventBus {
    /**
     * There is no replay, so an event emitted with no collector is lost. If slow collectors fill
     * the 16 spare slots, tryEmit drops the event and emit ignores that result.
     */
    private val _events = MutableSharedFlow<ChatEvent>(extraBufferCapacity = 16)
    val events: SharedFlow<ChatEvent> = _events

    fun emit(event: ChatEvent) {
        _events.tryEmit(event)
    }
}
