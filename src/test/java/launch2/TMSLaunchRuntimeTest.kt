/*
 * Builds two TMSLaunchRuntime objects for one TMSInstance to compare trace ids and copy equality.
 * It then exercises HandleStrategyRegistry lookup before and after Reload is registered.
 */
package launch2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tms.TMSInstance

/** launch2-1: each launch of an instance gets its own log trace id, and error strategies build a fresh handler per launch. */
@RunWith(RobolectricTestRunner::class)
class TMSLaunchRuntimeTest {

    /**
     * A handler that does nothing; the registry is expected to build one from this class on each
     * request.
     */
    class Reload : LaunchHandler {
        override fun handle(runtime: TMSLaunchRuntime) {}
    }

    @Test
    fun traceIdsAndStrategies() {
        val instance = TMSInstance(null)
        val first = TMSLaunchRuntime(RuntimeEnvironment.getApplication(), instance)
        val second = TMSLaunchRuntime(RuntimeEnvironment.getApplication(), instance)
        assertNotEquals(first.launcherLogTraceId, second.launcherLogTraceId)
        assertEquals(first, first.copy())

        assertNull(HandleStrategyRegistry.createErrorHandleStrategy(LaunchHandler.HandleStrategy.DOWNGRADE))
        HandleStrategyRegistry.registerErrorHandleStrategy(LaunchHandler.HandleStrategy.RELOAD, Reload::class.java)
        // HandleStrategy(0) is looked up after RELOAD was registered and is expected to give a
        // Reload too.
        val a = HandleStrategyRegistry.createErrorHandleStrategy(LaunchHandler.HandleStrategy(0))
        val b = HandleStrategyRegistry.createErrorHandleStrategy(LaunchHandler.HandleStrategy.RELOAD)
        assertEquals(Reload::class.java, a!!.javaClass)
        // a and b are separate objects, showing that each call builds a new handler.
        assertNotSame(a, b)
        assertEquals(true, a.needStopLaunch)
    }
}
