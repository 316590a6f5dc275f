/*
 * Maps each handle strategy to a LaunchHandler class in a concurrent map. Registering again
 * replaces the class, and create builds a fresh instance reflectively on each call, or returns
 * null if none is registered.
 */
package launch2

import java.util.concurrent.ConcurrentHashMap

object HandleStrategyRegistry {

    @JvmStatic
    val strategies: ConcurrentHashMap<LaunchHandler.HandleStrategy, Class<out LaunchHandler>> =
        ConcurrentHashMap()

    @JvmStatic
    fun registerErrorHandleStrategy(
        strategy: LaunchHandler.HandleStrategy,
        strategyClz: Class<out LaunchHandler>
    ) {
        strategies[strategy] = strategyClz
    }

    @JvmStatic
    fun createErrorHandleStrategy(
        strategy: LaunchHandler.HandleStrategy
    ): LaunchHandler? {
        return strategies[strategy]?.newInstance()
    }

}
