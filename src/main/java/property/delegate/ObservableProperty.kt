/*
 * Base delegate that stores a value and wraps each write in two hooks: beforeChange can veto the
 * write, and afterChange runs after the value is stored.
 */
package property.delegate

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {
    private var value = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        // The old value is captured first, so both hooks see the previous value.
        val oldValue = this.value
        // On a veto the old value stays and afterChange is skipped.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    protected open fun beforeChange(property: KProperty<*>, oldValue: V, newValue: V): Boolean = true
    protected open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {}
    override fun toString(): String = "ObservableProperty(value=$value)"
}
