/*
 * Runs one send: if asked, it first inserts the request's message into the message repository,
 * then collects the chat service's event flow for chatRequest and passes each event to
 * handleEvent. Errors from the send end in finalizeRequest, while cancellation is rethrown.
 */
package com.taobao.kepler2.kpchat.chatview

import com.taobao.kepler2.kpchat.data.KPChatChatRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.catch

/**
 * 一次"提问 → Agent 流式回复"的发送块。
 *
 * @param shouldInsertAgentPlaceholder 是否把自身这条 assistant 消息占位插入仓库。
 */
internal class AskAgentBlock(
    private val shouldInsertAgentPlaceholder: Boolean,
    private val request: ChatRequestState,
    private val viewModel: KPChatMainViewModel,
    private val chatRequest: KPChatChatRequest,
    private val traceId: String
) {
    /**
     * 执行发送块：按需插入自身占位消息，再发起后端流式调用并分发事件。
     *
     * 占位插入失败只上报不中断；发送链路抛出的其他异常兜进 finalizeRequest，取消异常照常抛出。
     */
    suspend fun execute() {
        try {
            if (shouldInsertAgentPlaceholder) {
                // The insert is skipped when request.message is null. An insert failure is only
                // reported, and the send still goes ahead.
                request.message?.let { message ->
                    runCatching { viewModel.services.messageRepository.insert(message) }
                        .onFailure {
                            viewModel.services.eventReporter.reportException(
                                    event = "agent_placeholder_insert_failed",
                                    traceId = traceId,
                                    throwable = it
                            )
                        }
                }
            }

            // catch only sees errors raised upstream by send and hands them to finalizeRequest, so
            // collect then ends normally. Exceptions thrown inside handleEvent go past it to the
            // outer catch.
            viewModel.services.chatService
                .send(chatRequest, traceId)
                .catch { viewModel.finalizeRequest(request, traceId, it) }
                .collect { event -> viewModel.handleEvent(request, event, traceId) }
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the Throwable branch so a cancelled coroutine stops
            // instead of being finalized as a failed request.
            throw e
        } catch (e: Throwable) {
            viewModel.finalizeRequest(request, traceId, e)
        }
    }
}
