/*
 * Extends the read-only contract with a setter, letting delegates back var properties.
 */
package property.delegate

import kotlin.reflect.KProperty

// 支持读和写
interface ReadWriteProperty<in T, V> : ReadOnlyProperty<T, V> {
    override operator fun getValue(thisRef: T, property: KProperty<*>): V
    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
