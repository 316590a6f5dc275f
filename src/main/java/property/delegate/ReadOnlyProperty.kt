/*
 * Getter contract a class must meet to delegate a read-only property.
 */
package property.delegate

import kotlin.reflect.KProperty

// 只读属性
interface ReadOnlyProperty<in T, out V> {
    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
