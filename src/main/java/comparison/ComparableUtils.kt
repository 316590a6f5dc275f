/*
 * Null-aware comparison plus shared natural and reverse comparators. Nulls sort before any value,
 * and both comparator functions hand back one singleton cast to the requested type.
 */
package comparison

public fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
    // The same reference, including both being null, compares as equal before any null check runs.
    if (a === b) return 0
    if (a == null) return -1
    if (b == null) return 1
    @Suppress("UNCHECKED_CAST")
    return (a as Comparable<Any>).compareTo(b)
}


public fun <T : Comparable<T>> naturalComparator(): Comparator<T> = NaturalOrder as Comparator<T>
public fun <T : Comparable<T>> reverseComparator(): Comparator<T> = ReverseOrder as Comparator<T>
