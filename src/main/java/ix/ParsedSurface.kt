package ix

/**
 * surfaces 解析出的可见内容：正文（文本组件按顺序拼接）、进度提示，以及是否只有提示、正文还没开始。
 */
data class ParsedSurface(
    val content: String,
    val hint: String?,
    val isWaitingForHintClosure: Boolean,
)
