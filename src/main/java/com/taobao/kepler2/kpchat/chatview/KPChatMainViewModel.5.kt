package com.taobao.kepler2.kpchat.chatview

import com.alibaba.fastjson2.JSONArray
import com.alibaba.fastjson2.JSONObject
import com.taobao.kepler2.kpchat.capability.pilot.PilotPlanResult
import com.taobao.kepler2.kpchat.message.KPChatMessageKind
import com.taobao.kepler2.kpchat.message.KPChatMessageRole
import com.taobao.kepler2.kpchat.message.KPChatMessageStatus
import fx.ChatServices
import fx.LogHub
import gx.ChatSession
import ix.ChatMessage
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

public class KPChatMainViewModel(
    @JvmField public val services: ChatServices,
) {
    @JvmField
    public var memberId: String? = null

    @JvmField
    public var session: ChatSession? = null

    // Set once the current session has been written to the conversation repository.
    @JvmField
    public var sessionPersisted: Boolean = false

    @JvmField
    public val mutableMessages: MutableStateFlow<List<ChatMessage>> = MutableStateFlow(emptyList())

    @JvmField
    public val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    // Polls up to 50 times, 100 ms apart, until both the member id and the session are available.
    suspend fun awaitRecoverContext(contextId: String?): Pair<String, ChatSession>? {
        // Gives up after 50 tries, roughly 5 seconds of delays, and returns null if either value
        // is still missing.
        repeat(50) {
            val recoverMemberId = memberId
            val liveSession = session
            if (recoverMemberId != null && liveSession != null) {
                // A null context id or one matching the live session reuses that session; any
                // other id is resolved through resolveRecoverSession.
                val recoverSession = if (contextId == null || contextId == liveSession.contextId) {
                    liveSession
                } else {
                    resolveRecoverSession(recoverMemberId, contextId)
                }
                return recoverMemberId to recoverSession
            }
            delay(100)
        }
        return null
    }

    /**
     * Optional plan fields that are null are left out of the JSON rather than written as null;
     * authRange and campaignIds are always written, even when empty.
     */
    fun buildRecoveredPlanResultJson(plan: PilotPlanResult, cardId: String): String {
        val json = JSONObject()
        json.put("cardId", cardId)
        json.put("componentRole", "planResult")
        json.put("state", "generated")
        json.put("clientRequestId", plan.clientRequestId)
        json.put("isStreamCompleted", true)
        json.put("isRecoveredPlanResult", true)
        plan.id?.let { json.put("id", it.toLong()) }
        plan.memberId?.let { json.put("memberId", it) }
        plan.itemId?.let { json.put("itemId", it) }
        plan.startTime?.let { json.put("startTime", it) }
        plan.endTime?.let { json.put("endTime", it) }
        plan.recBudget?.let { json.put("recBudget", it) }
        plan.recBudgetRange?.let { json.put("recBudgetRange", it) }
        json.put("predType", plan.predType)
        json.put("predValue", plan.predValue)
        plan.thinkChain?.let { json.put("thinkChain", it) }
        plan.phaseInfo?.let { json.put("phaseInfo", it) }
        json.put("authRange", JSONArray().apply { addAll(plan.authRange) })
        // The authList key appears only when the plan has at least one auth entry.
        if (plan.authList.isNotEmpty()) {
            val authList = JSONArray()
            for (auth in plan.authList) {
                val item = JSONObject()
                item.put("id", auth.id)
                item.put("code", auth.code)
                item.put("name", auth.name)
                auth.description?.let { item.put("description", it) }
                item.put("properties", JSONObject().apply {
                    put("checked", auth.checked)
                    put("mastChecked", auth.mastChecked)
                })
                authList.add(item)
            }
            json.put("authList", authList)
        }
        json.put("campaignIds", JSONArray().apply { addAll(plan.campaignIds) })
        plan.campaignIdsName?.let { json.put("campaignIdsName", it) }
        plan.pattern?.let { json.put("pattern", it) }
        plan.status?.let { json.put("status", it.toInt()) }
        plan.version?.let { json.put("version", it.toInt()) }
        plan.gmtCreate?.let { json.put("gmtCreate", it.toLong()) }
        return json.toJSONString()
    }

    suspend fun ensureSessionPersisted(currentSession: ChatSession, memberId: String, firstMessage: String) {
        // Once the flag is set, later calls are no-ops, so the repository session is created only
        // once per view model.
        if (sessionPersisted) {
            return
        }
        // A session still carrying the default title is named after the first message.
        val title = if (currentSession.title == "新的会话") {
            // Newlines become spaces before truncating to 20 characters, e.g. "Plan\nbudget"
            // becomes "Plan budget".
            firstMessage.replace("\n", " ").take(20)
        } else {
            currentSession.title
        }
        val createdSession = services.conversationRepository.createSession(memberId, title, currentSession.contextId)
        services.conversationRepository.saveActiveContextId(currentSession.contextId, memberId)
        this.session = createdSession
        // The flag is set only after both repository calls return, so an exception leaves it false
        // and the next call retries.
        sessionPersisted = true
    }

    fun handleGeneratePlan(summaryText: String, cardId: String?, lockedConfigPayloadJSON: String?) {
        // Fields are read into locals once so the null checks and the uses below see the same
        // values.
        val memberId = this.memberId
        val session = this.session
        LogHub.pilot.d(
            "[KPChat/Pilot][diag] handleGeneratePlan ENTER hasMember=${memberId != null} hasSession=${session != null}" +
                " msgCount=${mutableMessages.value.size} summaryLen=${summaryText.length} cardId=${cardId ?: ""}" +
                " hasLockedPayload=${!lockedConfigPayloadJSON.isNullOrBlank()}"
        )
        if (memberId != null && session != null) {
            val userMessage = ChatMessage(
                id = services.idGenerator.messageId(),
                contextId = session.contextId,
                memberId = memberId,
                role = KPChatMessageRole.user,
                kind = KPChatMessageKind.text,
                content = summaryText,
                status = KPChatMessageStatus.success,
                createdAt = Date(),
                updatedAt = Date(),
            )
            // Assigning a new list, rather than mutating the old one, is what makes the StateFlow
            // emit.
            mutableMessages.value = mutableMessages.value + userMessage
            // The card is locked only when both the card id and the payload are non-blank.
            if (!cardId.isNullOrBlank() && !lockedConfigPayloadJSON.isNullOrBlank()) {
                lockPilotConfigCard(cardId, lockedConfigPayloadJSON)
            }
            LogHub.pilot.d("[KPChat/Pilot] handleGeneratePlan append summary, contextId=${session.contextId}")
            LogHub.pilot.d(
                "[KPChat/Pilot][diag] handleGeneratePlan AFTER append: msgCount=${mutableMessages.value.size}" +
                    " userMsgId=${userMessage.id}"
            )
            scope.launch {
                // Storage failures are swallowed, so the message stays in the in-memory list even
                // if the insert fails.
                runCatching {
                    services.messageRepository.insert(userMessage)
                }
            }
            return
        }
        LogHub.pilot.w(
            "[KPChat/Pilot] handleGeneratePlan ignored, hasMemberId=${memberId != null}, hasSession=${session != null}"
        )
    }
}
