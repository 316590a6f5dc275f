/*
 * Factory functions that return delegates for observed, vetoable and late-assigned non-null
 * properties, built on ObservableProperty and NotNullDelegate.
 */
package property.delegate

import kotlin.reflect.KProperty

object PropertyDelegates {

    class ObservableDelegate<V>(initialValue: V, private val onChange: (KProperty<*>, V, V) -> Unit)
        : ObservableProperty<V>(initialValue) {
        /**
         * The callback runs after the new value is stored, so a read inside it already returns
         * newValue.
         */
        override fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {
            onChange(property, oldValue, newValue)
        }
    }


    class VetoableDelegate<V>(initialValue: V, private val onChange: (KProperty<*>, V, V) -> Boolean)
        : ObservableProperty<V>(initialValue) {
        /**
         * Returning false from the callback keeps the old value and cancels the write.
         */
        override fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean {
            return onChange(property, oldValue, newValue)
        }
    }

    fun <T> observable(initialValue: T, onChange: (KProperty<*>, T, T) -> Unit): ReadWriteProperty<Any?, T> {
        return ObservableDelegate(initialValue, onChange)
    }

    fun <T> vetoable(initialValue: T, onChange: (KProperty<*>, T, T) -> Boolean): ReadWriteProperty<Any?, T> {
        return VetoableDelegate(initialValue, onChange)
    }

    fun <T : Any> notNull(): ReadWriteProperty<Any?, T> {
        return NotNullDelegate()
    }
}
