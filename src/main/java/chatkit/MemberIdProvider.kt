/*
 * getCachedMemberId may return null before anything is cached, while awaitMemberId returns a
 * non-null String.
 */
package chatkit

/**
 * 当前账号 memberId 的来源：有缓存时同步返回，否则挂起直到取到。
 */
interface MemberIdProvider {
    suspend fun awaitMemberId(): String

    fun getCachedMemberId(): String?
}
