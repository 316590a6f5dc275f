/*
 * Singleton comparator in natural order. Reversing it returns the ReverseOrder singleton instead
 * of building a wrapper.
 */
package comparison

internal object NaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrder
}
