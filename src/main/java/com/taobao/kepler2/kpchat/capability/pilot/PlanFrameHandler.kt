/*
 * Throttles streamed plan frames before they reach the view model's plan response. Each call
 * updates the shared frame counter and timestamps. The frame is then published only when it is the
 * first, fills in structured data that was missing, or comes at least debounceMs after the last
 * publish; other frames are only logged. Non-blank thinking text also moves the state from
 * Generating to Generated.
 */
package com.taobao.kepler2.kpchat.capability.pilot

import android.os.SystemClock
import fx.LogHub

class PlanFrameHandler(private val viewModel: KPChatPilotTaskCreateViewModel, private val frame: PlanResult) {
    operator fun invoke() {
        val nowMs = SystemClock.uptimeMillis()
        viewModel.streamChunkCount++
        val sinceLastMs = if (viewModel.streamLastMs == 0L) 0L else nowMs - viewModel.streamLastMs
        viewModel.streamLastMs = nowMs

        val thinkingLen = frame.thinkingMarkdown?.length ?: 0

        LogHub.pilot.d(
            "[KPChat/Pilot][diag] ARRIVE frame #${viewModel.streamChunkCount} " +
                "cardId=${viewModel.cardId} thinkingLen=$thinkingLen " +
                "predBlank=${frame.predValue.isBlank()} hasPlan=${frame.plan != null} " +
                "authCount=${frame.authList.size} sinceLastArrive=${sinceLastMs}ms"
        )

        val previous = viewModel.mutablePlanResponse.value
        // True when predValue, plan or authList goes from empty to present, so such frames bypass
        // the debounce and are shown at once.
        val structuredJustArrived = (previous?.predValue.isNullOrBlank() && !frame.predValue.isBlank()) ||
            (previous?.plan == null && frame.plan != null) ||
            (previous?.authList.isNullOrEmpty() && frame.authList.isNotEmpty())

        // streamStartMs is reset to nowMs on each emit, so this is time since the last published
        // frame. For example, with debounceMs 200 and a last emit at 1000, a frame at 1150 gives
        // 150 and is dropped unless structured data just arrived.
        val elapsedSinceEmit = if (viewModel.streamStartMs == 0L) 0L else nowMs - viewModel.streamStartMs
        val isFirst = viewModel.streamStartMs == 0L
        val shouldEmit = isFirst ||
            structuredJustArrived ||
            elapsedSinceEmit >= viewModel.debounceMs

        if (isFirst) {
            LogHub.pilot.d(
                "[KPChat/Pilot][diag] generatePlan FIRST frame cardId=${viewModel.cardId} " +
                    "thinkingLen=$thinkingLen predValue.isBlank=${frame.predValue.isBlank()} " +
                    "hasPlan=${frame.plan != null} authCount=${frame.authList.size}"
            )
        }

        if (shouldEmit) {
            viewModel.streamStartMs = nowMs
            viewModel.mutablePlanResponse.value = frame
            if (!isFirst) {
                LogHub.pilot.d(
                    "[KPChat/Pilot][diag] EMIT frame #${viewModel.streamChunkCount} " +
                        "cardId=${viewModel.cardId} thinkingLen=$thinkingLen " +
                        "structuredJustArrived=$structuredJustArrived " +
                        "sinceLastEmit=${elapsedSinceEmit}ms"
                )
            }
        } else {
            LogHub.pilot.d(
                "[KPChat/Pilot][diag] DROP frame #${viewModel.streamChunkCount} " +
                    "cardId=${viewModel.cardId} thinkingLen=$thinkingLen " +
                    "sinceLastEmit=${elapsedSinceEmit}ms"
            )
        }

        // Leaves Generating as soon as any frame carries non-blank thinking, even a dropped one,
        // without waiting for the final plan result.
        if (viewModel.mutableState.value is KPChatPilotTaskState.Generating &&
            !frame.thinkingMarkdown.isNullOrBlank()
        ) {
            viewModel.mutableState.value = KPChatPilotTaskState.Generated
            LogHub.pilot.d(
                "[KPChat/Pilot][diag] generatePlan EARLY Generated cardId=${viewModel.cardId} " +
                    "thinkingLen=${frame.thinkingMarkdown?.length ?: 0}"
            )
        }
    }
}
