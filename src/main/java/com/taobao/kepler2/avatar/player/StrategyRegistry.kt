/*
 * Maps message type strings to MessageStrategy handlers. init registers "tool_tips" and
 * "history_messages" when the object is first used, and getStrategy returns null for any type not
 * registered.
 */
package com.taobao.kepler2.avatar.player

import avatar.strategy.HistoryMessagesStrategy
import avatar.strategy.MessageStrategy
import avatar.strategy.ToolTipsStrategy

object StrategyRegistry {
    @JvmField
    val strategies = mutableMapOf<String, MessageStrategy>()

    init {
        registerStrategy("tool_tips", ToolTipsStrategy())
        registerStrategy("history_messages", HistoryMessagesStrategy())
    }

    fun getStrategy(type: String): MessageStrategy? {
        return strategies[type]
    }

    /**
     * Registering a type that already exists replaces the earlier strategy.
     */
    fun registerStrategy(type: String, strategy: MessageStrategy) {
        strategies[type] = strategy
    }
}
