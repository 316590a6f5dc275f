/*
 * Delegate for a non-null property that can only be assigned after construction; reading it before
 * the first set throws IllegalStateException naming the property.
 */
package property.delegate

import kotlin.reflect.KProperty

/**
 * 少数情况下会出现属性是不为空的，但是不能在初始化时赋值，只能在执行过程中去赋值
 */
class NotNullDelegate<T : Any> : ReadWriteProperty<Any?, T> {
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")

    /**
     * Null cannot be stored, since T is bound to Any.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }

    override fun toString(): String = "NotNullProperty(" + when {
        value != null -> "value=$value"
        else -> "value not initialized yet"
    } + ")"
}
