package com.taobao.kepler2.kpchat.chatview

import com.alibaba.fastjson2.JSONObject
import com.taobao.kepler2.kpchat.capability.pilot.PilotTask
import com.taobao.kepler2.kpchat.message.KPChatMessageStatus
import fx.ChatServices
import fx.LogHub
import gx.ChatSession
import ix.ChatMessage
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class KPChatMainViewModel(
    private val services: ChatServices,
) {
    companion object {
        val NATIVE_COMPONENT_TYPES: Set<String>
            get() = nativeComponentTypes
    }

    private val scope: CoroutineScope = MainScope()
    private val mutableMessages = MutableStateFlow<List<ChatMessage>>(emptyList())
    private val mutableRunningTasks = MutableStateFlow<List<PilotTask>>(emptyList())
    private val mutableIsLoading = MutableStateFlow(false)
    private val mutableUiEvents = MutableSharedFlow<ChatViewEvent>()

    private val activeContexts: MutableMap<String, ChatRequestState> = mutableMapOf()

    var session: ChatSession? = null
        private set

    var memberId: String? = null

    val uiEvents: SharedFlow<ChatViewEvent> = mutableUiEvents.asSharedFlow()
    val runningTasks: StateFlow<List<PilotTask>> = mutableRunningTasks.asStateFlow()
    val isLoading: StateFlow<Boolean> = mutableIsLoading.asStateFlow()

    /**
     * 锁定配置卡片：写入编辑态与 isConfigLocked 后更新内存中的消息并持久化。
     */
    @Suppress("SpellCheckingInspection")
    fun lockPilotConfigCard(cardId: String, rawPayload: String) {
        // If the payload is not valid JSON, the raw text is stored unchanged, without the cardId,
        // state or lock fields.
        val normalizedPayload = runCatching {
            JSONObject.parseObject(rawPayload).apply {
                put("cardId", cardId)
                put("componentRole", "taskConfig")
                put("state", "editing")
                put("isConfigLocked", true)
                // With clientRequestId removed, markInterruptedPilotCardsRecovering finds an empty
                // id for this card and never returns it for recovery.
                remove("clientRequestId")
                remove("isStreamCompleted")
            }.toJSONString()
        }.getOrDefault(rawPayload)
        val updatedInMemory = updateNativeComponentValue(cardId, normalizedPayload)

        val currentMessages = mutableMessages.value
        var messageIndex = -1
        // Scans from the newest message backwards, so only the latest message holding this card is
        // rewritten and persisted.
        for (i in currentMessages.indices.reversed()) {
            if (currentMessages[i].nativeComponents.any { it.matchesCardId(cardId) }) {
                messageIndex = i
                break
            }
        }
        // No message holds the card, so nothing is persisted. The warning is logged only when the
        // in-memory component update also missed.
        if (messageIndex < 0) {
            if (!updatedInMemory) {
                LogHub.Pilot.w(
                    "[KPChat/Pilot][recover] lock config card missed cardId=$cardId " +
                        "msgCount=${currentMessages.size} activeRequests=${activeContexts.size}"
                )
            }
            return
        }

        val target = currentMessages[messageIndex]
        val updatedComponents = target.nativeComponents.map { component ->
            if (component.matchesCardId(cardId)) {
                component.copy(payloadJSON = normalizedPayload)
            } else {
                component
            }
        }
        val updated = target.copy(
            nativeComponents = updatedComponents,
            status = KPChatMessageStatus.success,
            updatedAt = Date(),
        )
        // A new list is built because the StateFlow emits only when the assigned value differs
        // from the current one.
        val updatedList = currentMessages.toMutableList().also { it[messageIndex] = updated }
        mutableMessages.value = updatedList
        LogHub.Pilot.i(
            "[KPChat/Pilot][recover] lock config card persisted cardId=$cardId msgId=${target.id}"
        )
        // The write runs after the in-memory state has changed, and failures are swallowed, so a
        // failed write leaves memory ahead of storage.
        scope.launch {
            runCatching {
                services.messageRepository.update(updated)
            }
        }
    }

    /**
     * 标记中断的卡片为 recovering 状态，并返回这些卡片的 clientRequestId 列表。
     *
     * @return 可恢复卡片的 clientRequestId 列表（去重，保持顺序）
     */
    fun markInterruptedPilotCardsRecovering(): List<String> {
        val currentMessages = mutableMessages.value
        if (currentMessages.isEmpty()) return emptyList()
        // Ids are deduplicated and kept in first-seen order, message by message and component by
        // component.
        val requestIds = linkedSetOf<String>()

        var changed = false
        // Unchanged messages are returned as the same instance, so the identity check below finds
        // exactly the ones to persist.
        val updatedMessages = currentMessages.map { message ->
            var messageChanged = false
            val componentsChanged = message.nativeComponents.map { component ->
                val json = component.payloadJSON ?: return@map component
                val root = runCatching { JSONObject.parseObject(json) }.getOrNull() ?: return@map component

                // 配置卡不标 recovering
                if (isConfigLocked(root)) {
                    LogHub.Pilot.d(
                        "[KPChat/Pilot][recover] SKIP config cardId=${component.componentId} " +
                            "state=${root.getString("state")}"
                    )
                    return@map component
                }

                // 跳过正在生成中的卡片
                val isGenerating = isGenerationInProgress(component.componentId)
                if (isGenerating) {
                    LogHub.Pilot.d(
                        "[KPChat/Pilot][recover] SKIP active stream cardId=${component.componentId}"
                    )
                    return@map component
                }

                if (!isRecoverable(root)) {
                    return@map component
                }

                val requestId = root.getString("clientRequestId")?.trim().orEmpty()
                if (requestId.isEmpty()) {
                    return@map component
                }

                // 收集 clientRequestId
                requestIds.add(requestId)

                val oldState = root.getString("state")
                // A card already in recovering still has its id returned, but it is not rewritten.
                if (oldState == "recovering") {
                    // 状态无变化，但已收集 clientRequestId
                    return@map component
                }

                LogHub.Pilot.i(
                    "[KPChat/Pilot][recover] MARK recovering cardId=${component.componentId} " +
                        "clientRequestId=$requestId oldState=$oldState"
                )
                root.put("state", "recovering")
                messageChanged = true
                changed = true
                component.copy(payloadJSON = root.toJSONString())
            }

            if (messageChanged) {
                message.copy(
                    nativeComponents = componentsChanged,
                    updatedAt = Date(),
                )
            } else {
                message
            }
        }

        // When nothing changed, nothing is emitted or written, but the collected ids are still
        // returned.
        if (!changed) {
            return requestIds.toList()
        }

        mutableMessages.value = updatedMessages
        updatedMessages.forEachIndexed { index, newMessage ->
            if (newMessage !== currentMessages[index]) {
                scope.launch {
                    runCatching {
                        services.messageRepository.update(newMessage)
                    }
                }
            }
        }

        return requestIds.toList()
    }

    /**
     * The scope parameter is the session's scope string and shadows the coroutine scope field.
     */
    fun createConversation(scope: String): ChatSession {
        // One Date is shared, so createdAt and updatedAt start equal.
        val date = Date()
        return ChatSession(
            id = services.idGenerator.contextId(),
            scope = scope,
            title = "新的会话",
            createdAt = date,
            updatedAt = date,
        )
    }

}
