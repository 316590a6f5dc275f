package com.taobao.kepler2.kpchat.chatview

import com.alibaba.fastjson2.JSONObject
import com.taobao.kepler2.kpchat.capability.pilot.PilotCard
import com.taobao.kepler2.kpchat.message.KPChatMessageKind
import com.taobao.kepler2.kpchat.message.KPChatMessageRole
import com.taobao.kepler2.kpchat.message.KPChatMessageStatus
import core.KPChatLog
import core.KPChatServices
import session.KPChatSession
import model.KPChatMessage
import model.KPChatNativeComponent
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class KPChatMainViewModel(val services: KPChatServices) {
    private val messages2 = MutableStateFlow<List<KPChatMessage>>(emptyList())
    val messages: StateFlow<List<KPChatMessage>> = messages2.asStateFlow()
    val isLoading2: StateFlow<Boolean> = MutableStateFlow(false)
    private val mutableCards = MutableStateFlow<List<PilotCard>>(emptyList())
    val busyState: StateFlow<Boolean> = MutableStateFlow(false)

    /**
     * One buffered slot lets a single event be emitted without suspending while a collector is
     * busy. With no collector, events are dropped.
     */
    private val uiEvents2 = MutableSharedFlow<KPChatUiEvent>(extraBufferCapacity = 1)
    val uiEvents: SharedFlow<KPChatUiEvent> = uiEvents2.asSharedFlow()
    /**
     * SupervisorJob keeps one failed launch from cancelling the other background writes in this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var session: KPChatSession? = null
    private var memberId: String? = null
    private var historyLoaded: Boolean = false

    /**
     * Latest payload per cardId. handleTaskLaunched reads it before the component's payload, so it
     * can be newer than what messages holds.
     */
    private val cardJsonById: MutableMap<String, String> = mutableMapOf()

    companion object {
        val NATIVE_COMPONENT_TYPES: Set<String> = setOf(
            "kpchatdiagram",
            "kpchatalert",
            "kpchatsuggestion",
            "kpchatcard",
            "kpchatprogress",
        )
    }

    fun handlePlanGenerated(cardId: String, payloadJSON: String?) {
        // Copy the mutable fields into locals so the null check smart-casts them and they stay
        // fixed for the rest of the call.
        val memberId = memberId
        val session = session
        KPChatLog.pilot.d("[KPChat/Pilot][diag] handlePlanGenerated ENTER cardId=$cardId hasMember=${memberId != null} hasSession=${session != null} msgCount=${messages2.value.size}")
        if (memberId == null || session == null) {
            KPChatLog.pilot.w("[KPChat/Pilot] handlePlanGenerated ignored, hasMemberId=${memberId != null}, hasSession=${session != null}")
            return
        }
        // A null or blank payload becomes a minimal {"cardId": cardId, "state": "generated"}
        // object, so neither the cache nor the component gets an empty payload.
        val normalizedPayload = if (payloadJSON.isNullOrBlank()) {
            val payload = JSONObject().apply {
                put("cardId", cardId)
                put("state", "generated")
            }
            payload.toJSONString()
        } else {
            payloadJSON
        }
        cardJsonById[cardId] = normalizedPayload

        val nativeComponent = KPChatNativeComponent(
            componentId = cardId,
            componentType = "kpchatpilottask",
            payloadJSON = normalizedPayload
        )
        // A negative index means no message has this card yet, so a new agent message is appended
        // below. Otherwise it is updated in place.
        val targetIndex = lastAgentIndexWithComponent(cardId)
        if (targetIndex >= 0) {
            val targetMessage = messages2.value[targetIndex]
            val updatedComponents = targetMessage.nativeComponents.map { component ->
                if (component.componentId == cardId) {
                    component.copy(payloadJSON = normalizedPayload)
                } else {
                    component
                }
            }
            val updatedMessage = targetMessage.copy(
                nativeComponents = updatedComponents,
                status = KPChatMessageStatus.success,
                updatedAt = Date(),
            )
            // Assign a new list instead of mutating the old one. StateFlow only emits when the
            // value is unequal to the previous one.
            val updatedMessages = messages2.value.toMutableList().apply {
                this[targetIndex] = updatedMessage
            }
            messages2.value = updatedMessages
            KPChatLog.pilot.d("[KPChat/Pilot] handlePlanGenerated persist confirm card, cardId=$cardId, contextId=${session.contextId}")
            // Persisted asynchronously. runCatching swallows failures, and the in-memory update
            // above stays either way.
            scope.launch {
                runCatching { services.messageRepository.update(updatedMessage) }
            }
            // Runs on both the update path and the append path.
            recoverInterruptedGeneration(cardJSON = normalizedPayload, contextId = session.contextId)
            return
        }
        val agentMessage = KPChatMessage(
            id = services.idGenerator.messageId(),
            contextId = session.contextId,
            memberId = memberId,
            role = KPChatMessageRole.agent,
            kind = KPChatMessageKind.markdown,
            nativeComponents = listOf(nativeComponent),
            status = KPChatMessageStatus.success,
            createdAt = Date(),
            updatedAt = Date()
        )

        messages2.value = messages2.value + agentMessage
        KPChatLog.pilot.d("[KPChat/Pilot] handlePlanGenerated append confirm card, cardId=$cardId, contextId=${session.contextId}")
        KPChatLog.pilot.d("[KPChat/Pilot][diag] handlePlanGenerated AFTER append: msgCount=${messages2.value.size} agentMsgId=${agentMessage.id}")

        scope.launch {
            runCatching { services.messageRepository.insert(agentMessage) }
        }

        recoverInterruptedGeneration(cardJSON = normalizedPayload, contextId = session.contextId)
    }

    /**
     * 把 cardId 对应卡片的 payload 改写为 `state=launched + launchedTaskId=pilotId`，
     * 并更新内存缓存 cardJsonById 与 DB。
     *
     * 找不到 cardId 对应的卡片时直接返回，不修改现有消息。
     */
    fun handleTaskLaunched(cardId: String, pilotId: String) {
        val snapshotMessages = messages2.value
        // 倒序扫描：命中最后一条引用本 cardId 的消息。
        val targetIndex = snapshotMessages
            .indices
            .reversed()
            .firstOrNull { index ->
                snapshotMessages[index].nativeComponents.any { component ->
                    component.componentId == cardId
                }
            } ?: -1
        KPChatLog.pilot.i("[KPChat/Pilot][persist] handleTaskLaunched ENTER cardId=$cardId pilotId=$pilotId msgCount=${snapshotMessages.size} index=$targetIndex")
        if (targetIndex < 0) {
            KPChatLog.pilot.w("[KPChat/Pilot][persist] handleTaskLaunched no message contains cardId=$cardId")
            return
        }
        val targetMessage = snapshotMessages[targetIndex]
        val targetComponent = targetMessage.nativeComponents.firstOrNull { it.componentId == cardId } ?: return
        // The cache is checked first because this method does not write back to messages. A
        // repeated call therefore still sees "launched" and skips.
        val baseJson = cardJsonById[cardId] ?: targetComponent.payloadJSON
        // An unparseable payload yields null, and the rewrite then starts from an empty object,
        // dropping the old fields.
        val existingJson = runCatching {
            JSONObject.parseObject(baseJson)
        }.getOrNull()
        // 卡片已是 launched 状态时跳过写入。
        if (existingJson?.getString("state") == "launched") {
            KPChatLog.pilot.i("[KPChat/Pilot][persist] handleTaskLaunched skip (already launched) cardId=$cardId")
            return
        }
        // For example, {"cardId":"c1","state":"generated"} with pilotId "p1" gains
        // "launchedTaskId":"p1", and its state becomes "launched". Other fields are kept.
        val newJson = (existingJson ?: JSONObject()).apply {
            put("state", "launched")
            put("launchedTaskId", pilotId)
        }.toJSONString()

        cardJsonById[cardId] = newJson
        val updatedComponents = targetMessage.nativeComponents.map { component ->
            if (component.componentId == cardId) component.copy(payloadJSON = newJson) else component
        }
        val updatedMessage = targetMessage.copy(
            nativeComponents = updatedComponents,
            updatedAt = Date(),
        )
        // 只写入 DB，不直接给 messages2.value 赋新值。
        KPChatLog.pilot.i("[KPChat/Pilot][persist] handleTaskLaunched persisting cardId=$cardId msgId=${targetMessage.id}")
        scope.launch {
            val result = runCatching { services.messageRepository.update(updatedMessage) }
            if (result.isSuccess) {
                KPChatLog.pilot.i("[KPChat/Pilot][persist] handleTaskLaunched DB update OK cardId=$cardId msgId=${targetMessage.id}")
            } else {
                KPChatLog.pilot.w("[KPChat/Pilot][persist] handleTaskLaunched DB update FAILED cardId=$cardId msgId=${targetMessage.id}", result.exceptionOrNull())
            }
        }
    }

}
