/*
 * Contract for a scrollable Weex component, covering its render root view, decelerated scrolling
 * to an offset, over-scroll and gesture callbacks, and a switch that turns scrolling on or off.
 */
package weex.scroll

import android.view.View

import component.WeexComponent

interface WeexScrollable : WeexComponent {
    val weexRenderRoot: View?

    fun scrollToDecelerate(offset: Int)

    fun setWeexScrollListener(l: WeexOverScrollListener)

    fun setGestureEventListener(l: WeexGestureListener)

    fun setScrollEnabled(scrollEnabled: Boolean)
}
