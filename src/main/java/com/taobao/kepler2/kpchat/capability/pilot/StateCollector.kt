package com.taobao.kepler2.kpchat.capability.pilot

import kotlinx.coroutines.flow.FlowCollector

/**
 * A null onStateChanged drops the state; nothing is buffered or replayed.
 */
class StateCollector(private val viewModel: KPChatPilotTaskCreateViewModel) : FlowCollector<PilotState> {
    override suspend fun emit(value: PilotState) {
        viewModel.onStateChanged?.invoke(value)
    }
}
