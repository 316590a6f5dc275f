/*
 * Process-wide publish/subscribe registry keyed by event name. Listeners register under a name,
 * and fireEvent calls each one in registration order on the caller's thread with an optional JSON
 * payload. A concurrent map holding copy-on-write lists lets registering, removing and firing run
 * from different threads without explicit locking.
 */
package event

import com.alibaba.fastjson.JSON

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object EventBus {
    private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<EventListener>>()

    /**
     * 注册事件监听器
     *
     * @param eventName 事件名称
     * @param listener 监听器
     */
    @JvmStatic
    fun registerEventListener(eventName: String, listener: EventListener) {
        // If two threads register the first listener for a name at the same time, putIfAbsent
        // keeps only one list. The thread that loses adopts the stored list, so neither listener
        // is dropped.
        var listenerList = listeners[eventName]
        if (listenerList == null) {
            listenerList = CopyOnWriteArrayList<EventListener>()
            val old = listeners.putIfAbsent(eventName, listenerList)
            if (old != null) {
                listenerList = old
            }
        }
        // Duplicates are not filtered, so a listener added twice is called twice for each event.
        listenerList.add(listener)
    }

    /**
     * 取消注册所有事件监听器
     *
     * @param eventName 事件名称
     */
    @JvmStatic
    fun unregisterEventAllListener(eventName: String) {
        // Drops the name's whole list; later registrations under that name start a new one.
        listeners.remove(eventName)
    }

    /**
     * 取消注册事件监听器
     *
     * @param eventName 事件名称
     * @param listener 监听器
     */
    @JvmStatic
    fun unregisterEventListener(eventName: String, listener: EventListener) {
        val listenerList = listeners[eventName]
        // Removes one occurrence of the listener. An unknown name or listener does nothing.
        listenerList?.remove(listener)
    }

    /**
     * 触发事件
     *
     * @param eventName 事件名称
     * @param param 事件参数
     */
    @JvmStatic
    fun fireEvent(eventName: String, param: JSON?) {
        val listenerList = listeners[eventName]
        if (listenerList != null) {
            // Iterates a snapshot of the list, so changes made while firing do not affect this
            // pass. An exception from one listener stops the listeners after it.
            for (listener in listenerList) {
                listener.onEvent(eventName, param)
            }
        }
    }

    /**
     * 销毁EventBus
     */
    @JvmStatic
    fun destroy() {
        listeners.clear()
    }

    interface EventListener {
        fun onEvent(event: String, param: JSON?)
    }
}
