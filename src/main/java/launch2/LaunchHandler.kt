/*
 * Declares the single step that acts on a launch runtime, whether that step halts the launch (true
 * by default), and strategy codes 0 to 3, which the registry uses as keys.
 */
package launch2

/**
 * 具体处理某个启动过程的，主要是TMSLaunchRuntime中的相关的处理
 * 
 */
fun interface LaunchHandler {
    /**
     * 参考[HandleStrategy]
     */
    val needStopLaunch: Boolean get() = true
    fun handle(runtime: TMSLaunchRuntime)

    @JvmInline
    value class HandleStrategy(val strategy: Int) {
        companion object {
            val RELOAD =  HandleStrategy(0)
            val SHOW_ERROR_PAGE =  HandleStrategy(1)
            val DOWNGRADE = HandleStrategy(2)
            val DO_NOTHING = HandleStrategy(3)
        }
    }
}
