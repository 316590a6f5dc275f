/*
 * Callback that receives over-scroll parameters as an optional string-keyed map.
 */
package weex.scroll

interface WeexOverScrollListener {
    fun onOverScrolling(params: Map<String, Any>?)
}
