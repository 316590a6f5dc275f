/*
 * Bundles the chat home page's collaborators into one holder, with id generation and event
 * reporting defaulted but replaceable. ChatIdGenerator hands out a fresh random id for each kind
 * of id. ChatEventReporter writes business events and exceptions to the general log channel, and
 * times a trace from startTrace to finishTrace; both calls must use the same name and traceId
 * pair.
 */
package fx

import chatkit.MemberIdProvider
import com.taobao.kepler2.kpchat.capability.pilot.KPChatPilotService
import com.taobao.kepler2.kpchat.capability.pilot.PilotService
import com.taobao.kepler2.kpchat.data.ConversationRepository
import com.taobao.kepler2.kpchat.data.KPChatChatService
import com.taobao.kepler2.kpchat.data.MessageRepository
import java.util.UUID

/**
 * 聊天主页的依赖：页面路由、对话后端、领航服务、会话与消息存储、memberId 来源、id 生成和事件上报。
 */
class ChatServices(
    val router: Router,
    val chatService: KPChatChatService,
    val pilotService: PilotService,
    val planService: KPChatPilotService,
    val messageRepository: MessageRepository,
    val conversationRepository: ConversationRepository,
    val memberIdProvider: MemberIdProvider,
    val idGenerator: ChatIdGenerator = ChatIdGenerator(),
    val eventReporter: ChatEventReporter = ChatEventReporter(),
)

/** 会话、消息、执行和链路的 id（随机 UUID，不带连字符）。 */
class ChatIdGenerator {
    fun traceId(): String = next()
    fun messageId(): String = next()
    fun executionId(): String = next()
    fun contextId(): String = next()

    /**
     * Dropping the hyphens turns the 36-character UUID text into 32 hex characters.
     */
    private fun next(): String = UUID.randomUUID().toString().replace("-", "")
}

/** 业务事件、异常和耗时链路的上报，写入日志。 */
class ChatEventReporter {
    /**
     * Start times keyed by "name/traceId"; the concurrent map keeps calls from several threads
     * from corrupting it.
     */
    private val traceStarts = java.util.concurrent.ConcurrentHashMap<String, Long>()

    fun reportBusiness(eventName: String, traceId: String?, attrs: Map<String, Any?> = emptyMap()) {
        LogHub.general.event(eventName, traceId = traceId, attrs = attrs)
    }

    fun reportException(event: String, traceId: String?, throwable: Throwable, attrs: Map<String, Any?> = emptyMap()) {
        LogHub.general.error(event, traceId, throwable.message, attrs, throwable)
    }

    fun startTrace(name: String, traceId: String) {
        traceStarts["$name/$traceId"] = System.currentTimeMillis()
    }

    fun finishTrace(name: String, traceId: String, attrs: Map<String, Any?> = emptyMap()) {
        // A finish with no matching start logs nothing, and remove makes a second finish a no-op.
        // For example, a start at 1000 ms and a finish at 1250 ms log durationMs=250.
        val start = traceStarts.remove("$name/$traceId") ?: return
        LogHub.general.event(name, traceId = traceId, attrs = attrs + ("durationMs" to System.currentTimeMillis() - start))
    }
}
