/*
 * from keeps only the throwable's message, or the default if it is null. It always uses the
 * default title and retryable = true.
 */
package com.taobao.kepler2.kpchat.message

/**
 * 用户可见错误：将底层异常转换为带标题、消息、是否可重试的错误信息。
 */
data class KPChatUserFacingError(
    val title: String = "操作失败",
    override val message: String = "请稍后再试",
    val retryable: Boolean = true,
) : Exception(message) {
    companion object {
        fun from(throwable: Throwable): KPChatUserFacingError = KPChatUserFacingError(
            message = throwable.message ?: "请稍后再试",
        )
    }
}
