/*
 * Process-wide hot event stream: sendMessage emits, collectors read innerEvents, and with no
 * replay only events sent while someone collects are delivered.
 */
package com.taobao.kepler2.avatar.socket

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * SocketMessageEventBus
 */
object MessageEventBus {
    private val mutableEvents = MutableSharedFlow<MessageEventModel>(
        replay = 0,
        extraBufferCapacity = 10,
    )

    val innerEvents: SharedFlow<MessageEventModel> = mutableEvents.asSharedFlow()

    suspend fun sendMessage(message: MessageEventModel) {
        // Suspends once ten events are buffered for a slow collector.
        mutableEvents.emit(message)
    }
}
