/*
 * Returns the larger of two comparable values, and returns a when they are equal.
 */
package comparison

@SinceKotlin("1.1")
public fun <T: Comparable<T>> maxComparable(a: T, b: T): T {
    return if (a < b) b else a
}
