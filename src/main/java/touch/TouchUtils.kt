/*
 * Tests whether a screen-coordinate point lies within a view's on-screen bounds.
 */
package touch

import android.view.View

/**
 * 判断点是否处于这个View的内部
 */
fun View.isTouchPointInView(rawX: Int, rawY: Int): Boolean {
    val location = IntArray(2)
    this.getLocationOnScreen(location) //获取在整个屏幕内的绝对坐标
    val left = location[0] //view左侧位置,这里不用减去 this.getLeft()
    val top = location[1] //view顶部位置,这里不用减去 this.getTop()
    val right = left + this.measuredWidth
    val bottom = top + this.measuredHeight
    // Edges are inclusive, so a point exactly on the right or bottom edge counts as inside.
    return rawY <= bottom && rawY >= top && rawX <= right && rawX >= left
}

/**
 * Coordinates are truncated toward zero, so 10.9 becomes 10.
 */
fun View.isTouchPointInView(rawX: Float, rawY: Float): Boolean {
    return this.isTouchPointInView(rawX.toInt(), rawY.toInt())
}
