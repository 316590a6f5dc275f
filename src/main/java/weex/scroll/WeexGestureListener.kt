/*
 * Callback that receives gesture event parameters as an optional string-keyed map.
 */
package weex.scroll

interface WeexGestureListener {
    fun onGestureEvent(params: Map<String, Any>?)
}
