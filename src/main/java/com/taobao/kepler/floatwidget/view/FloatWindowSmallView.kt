/*
 * Implements a draggable small floating window whose touch handler tracks the finger in raw screen
 * coordinates, minus the status bar height. Each move writes a new x and y into the
 * WindowManager.LayoutParams given through setParams, so setParams must be called before the first
 * drag. A release within 5 pixels of the press counts as a tap. A tap logs a tracking event and
 * opens an in-app link, at most once every 2 seconds. The window size and the status bar height
 * are kept in companion fields that all instances share.
 */
package com.taobao.kepler.floatwidget.view

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import com.taobao.kepler.R
import com.ut.device.UTDevice
import com.taobao.kepler.usertrack.UserTracker
import com.taobao.kepler.floatwidget.window.FloatWindowManager
import navigation.UrlNavigator

/**
 * 悬浮窗小悬浮窗view
 */
class FloatWindowSmallView
/**
 * 悬浮窗小悬浮窗view
 */
(context: Context) : LinearLayout(context) {
    /**
     * 小悬浮窗的参数
     */
    private var mParams: WindowManager.LayoutParams? = null

    /**
     * 用于更新小悬浮窗位置的WindowManager
     */
    private val windowManager: WindowManager

    /**
     * 上一次点击悬浮窗打开app的时间
     */
    private var lastClickTime: Long = 0

    /**
     * 小悬浮窗当前的x坐标(绝对)
     */
    private var xInScreen: Float = 0.toFloat()

    /**
     * 小悬浮窗当前的y坐标(绝对)
     */
    private var yInScreen: Float = 0.toFloat()

    /**
     * 小悬浮窗按下时的x坐标(绝对)
     */
    private var xDownInScreen: Float = 0.toFloat()

    /**
     * 小悬浮窗按下时的y坐标(绝对)
     */
    private var yDownInScreen: Float = 0.toFloat()

    /**
     * 小悬浮窗当前的x坐标(相对父view)
     */
    private var xInView: Float = 0.toFloat()

    /**
     * 小悬浮窗当前的y坐标(相对父view)
     */
    private var yInView: Float = 0.toFloat()

    /**
     * status bar高度,小悬浮窗y坐标需要减去这么多
     */
    private val statusBarHeight: Int
        get() {
            // The height is found once by reflection on the internal dimen class and cached in the
            // companion. Zero means it is not yet known, so a failed lookup returns 0 and is tried
            // again on the next read.
            if (Companion.statusBarHeight == 0) {
                try {
                    val c = Class.forName("com.android.internal.R\$dimen")
                    val o = c.newInstance()
                    val `field` = c.getField("status_bar_height")
                    val x = `field`.get(o) as Int
                    Companion.statusBarHeight = resources.getDimensionPixelSize(x)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            return Companion.statusBarHeight
        }

    init {
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val view = LayoutInflater.from(context).inflate(R.layout.float_window_assist, this)
        val smallWindowLayout = view.findViewById<View>(R.id.small_window_layout)
        viewWidth = smallWindowLayout.layoutParams.width
        viewHeight = smallWindowLayout.layoutParams.height
        // Starting the timer at construction means taps in the first 2 seconds after the view is
        // created are ignored.
        lastClickTime = System.currentTimeMillis()
    }

    /**
     * 点击小悬浮窗，打开app
     */
    private fun onClickSmallWindow() {
        // For example, a tap 1500 ms after the last accepted one returns here. lastClickTime only
        // moves forward once a navigation has actually happened.
        if (Math.abs(System.currentTimeMillis() - lastClickTime) < 2000) return
        UserTracker.utWidget(context, "onFloatWindowClick", mapOf("utdid" to UTDevice.getUtdid(context)))
        UrlNavigator.UnifiedNavigation(context, "alimama://dataReport?isFromFloatWindow=true")
        lastClickTime = System.currentTimeMillis()
    }

    /**
     * 打开大悬浮窗
     */
    private fun openBigWindow() {
        FloatWindowManager.createBigWindow(context)
        FloatWindowManager.removeSmallWindow(context)
    }

    /**
     * 更新小悬浮窗在屏幕中的位置
     */
    private fun updateViewPosition() {
        // Subtracting the touch offset inside the view keeps the grabbed point under the finger.
        // For example, xInView 20 and xInScreen 300 place the window at x 280. mParams!! throws if
        // setParams was never called.
        mParams!!.x = (xInScreen - xInView).toInt()
        mParams!!.y = (yInScreen - yInView).toInt()
        windowManager.updateViewLayout(this, mParams)
    }

    /**
     * 监听触摸事件，判断当前用户是这个行为
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                xInView = event.x
                yInView = event.y
                // The press point and the current point both start from the same values, so an UP
                // with no MOVE in between has zero distance and counts as a tap.
                xDownInScreen = event.rawX
                yDownInScreen = event.rawY - statusBarHeight
                xInScreen = event.rawX
                yInScreen = event.rawY - statusBarHeight
            }
            MotionEvent.ACTION_MOVE -> {
                xInScreen = event.rawX
                yInScreen = event.rawY - statusBarHeight
                // 手指移动的时候更新小悬浮窗的位置
                updateViewPosition()
            }
            // The tolerance is 5 pixels on each axis. A press at (100, 200) released at (104, 203)
            // is a tap, but one released at (110, 200) only ends a drag.
            MotionEvent.ACTION_UP -> if (Math.abs(xDownInScreen - xInScreen) <= 5 && Math.abs(yDownInScreen - yInScreen) <= 5) {
                onClickSmallWindow()
            }
        }
        // Consuming every event keeps the MOVE and UP events that follow a DOWN coming to this
        // view.
        return true
    }

    /**
     * 将小悬浮窗的参数传入，用于更新小悬浮窗的位置。
     * @param params 小悬浮窗的参数
     */
    fun setParams(params: WindowManager.LayoutParams) {
        mParams = params
    }

    companion object {

        /**
         * 记录小悬浮窗的宽
         */
        var viewWidth: Int = 0

        /**
         * 记录小悬浮窗的高
         */
        var viewHeight: Int = 0

        /**
         * 记录系统状态栏的高度
         */
        private var statusBarHeight: Int = 0
    }
}
