/*
 * Reports a click when a touch ends near where it began. A down event records the start point and
 * clears released; an up or cancel that moved under 2 pixels on each axis calls handleTouchEnd,
 * which reports once for the instance given to setInstance.
 */
package touch

import android.view.MotionEvent
import com.taobao.themis.widget.TouchReporter
import java.lang.ref.WeakReference
import kotlin.math.abs
import tms.TMSInstance

/**
 * 做简单的手势识别判别,如果用户手势没有移动,则生产一个点击行为
 */
class TouchGestureDetector {
    var startX = 0.0
    var startY = 0.0
    var instanceRef : WeakReference<TMSInstance>? = null
    @Volatile
    var released = true

    fun onTouch(event: MotionEvent?) {
        if (event == null) return
        val x = event.x.toDouble()
        val y = event.y.toDouble()

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                released = false
                startX = x
                startY = y
            }
            MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL -> {
                // Down at (10,10) then up at (11.5,10) is a click; up at (12,10) is not.
                val isClick = abs(startX - x) < 2 && abs(startY - y) < 2
                if (isClick) {
                    handleTouchEnd(event)
                }
            }
        }
    }

    fun handleTouchEnd(event: MotionEvent) {
        if(released) return //防止多次提交
        // With no instance set, or one already collected, nothing is reported but released is
        // still set.
        instanceRef?.get()?.let {
            TouchReporter.commitTouch(it)
        }
        released = true
    }

    fun setInstance(instance: TMSInstance) {
        instanceRef = WeakReference(instance)
    }
}
