/*
 * Yields a T on each invoke; being a fun interface, lambdas implement it.
 */
package bl0

/**
 * 每次请求时取当前账号的 memberId。
 */
fun interface MemberIdProvider<T> {
    operator fun invoke(): T
}
