package launch2

/**
 * 小程序启动的日志 TAG封装
 */
internal inline val LaunchTarget.logName
    get() = "Themis/Launch/$name"
