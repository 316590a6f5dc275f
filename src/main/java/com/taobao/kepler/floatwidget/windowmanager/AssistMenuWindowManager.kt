/*
 * Keeps one small and one big floating window as TYPE_PHONE overlays, tracked in this singleton's
 * nullable fields. The small window is created once and then only switched between VISIBLE and
 * GONE, until removeSmallWindow detaches it and clears the field so the next create call builds a
 * new view. The big window is added only when none exists. Layout params are built on first
 * creation and kept across removals, and one cached WindowManager serves every call.
 */
package com.taobao.kepler.floatwidget.windowmanager

import android.app.ActivityManager
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import com.taobao.kepler.floatwidget.view.FloatWindowBigView
import com.taobao.kepler.floatwidget.view.FloatWindowSmallView
import com.taobao.kepler.network.response.GetwidgetdataResponseData
import com.taobao.kepler.productline.ProductLineHelper
import com.taobao.kepler.rx.rxreq.WidgetReq
import rx.Subscriber

/**
 * @brief 上下文菜单 小图标-大图标 window的管理
 */
object AssistMenuWindowManager {

    /**
     * A null field means that window is not attached; a non-null one is attached, though the small
     * one may be hidden.
     */
    private var smallWindow: FloatWindowSmallView? = null
    private var bigWindow: FloatWindowBigView? = null

    /**
     * 小图标的layoutParams
     */
    private var smallWindowParams: LayoutParams? = null

    /**
     * 大图标的layoutParams
     */
    private var bigWindowParams: LayoutParams? = null

    private var mWindowManager: WindowManager? = null

    private var mActivityManager: ActivityManager? = null

    /**
     * 创建或者显示小悬浮窗
     * @param context
     */
    fun createOrShowSmallWindow(context: Context) {
        // Only the first call, or the first call after removal, builds and attaches the view;
        // later calls just reveal it again.
        if (smallWindow == null) {
            val windowManager = getWindowManager(context)
            val screenWidth = windowManager.defaultDisplay.width
            val screenHeight = windowManager.defaultDisplay.height
            smallWindow = FloatWindowSmallView(context)
            // The params survive removal and are reused when the window is recreated, so the start
            // position below is computed only the first time.
            if (smallWindowParams == null) {
                smallWindowParams = LayoutParams()
                smallWindowParams!!.type = LayoutParams.TYPE_PHONE
                smallWindowParams!!.format = PixelFormat.RGBA_8888
                smallWindowParams!!.flags = LayoutParams.FLAG_NOT_FOCUSABLE or
                        LayoutParams.FLAG_NOT_TOUCH_MODAL
                smallWindowParams!!.gravity = Gravity.LEFT or Gravity.TOP
                smallWindowParams!!.width = FloatWindowSmallView.viewWidth
                smallWindowParams!!.height = FloatWindowSmallView.viewHeight
                // The window starts at the right edge, halfway down: on a 1080 x 1920 screen, x is
                // 1080 and y is 960.
                smallWindowParams!!.x = screenWidth
                smallWindowParams!!.y = screenHeight / 2
            }
            smallWindow!!.setParams(smallWindowParams!!)
            windowManager.addView(smallWindow, smallWindowParams)
        } else if (smallWindow != null) {
            // Undoes hideSmallWindow, which only sets GONE and leaves the view attached.
            smallWindow!!.visibility = View.VISIBLE
        }
    }

    /**
     * 将小悬浮窗从屏幕上移除
     * @param context
     */
    fun removeSmallWindow(context: Context) {
        if (smallWindow != null) {
            val windowManager = getWindowManager(context)
            // The view is detached before the field is cleared, because once the field is cleared
            // the attached view can no longer be reached to remove it.
            windowManager.removeView(smallWindow)
            smallWindow = null
        }
    }

    /**
     * 隐藏小悬浮窗
     * @param context
     */
    fun hideSmallWindow(context: Context) {
        if (smallWindow != null) {
            // Hiding keeps the view attached, so createOrShowSmallWindow shows it again instead of
            // adding it a second time.
            smallWindow!!.visibility = View.GONE
        }
    }

    /**
     * 创建大悬浮窗，居中显示
     * @param context
     */
    fun createBigWindow(context: Context) {
        val windowManager = getWindowManager(context)
        val screenWidth = windowManager.defaultDisplay.width
        val screenHeight = windowManager.defaultDisplay.height
        if (bigWindow == null) {
            bigWindow = FloatWindowBigView(context)
            if (bigWindowParams == null) {
                bigWindowParams = LayoutParams()
                // Centers the window: on a 1080 x 1920 screen with a 600 x 400 view, x is 240 and
                // y is 760.
                bigWindowParams!!.x = screenWidth / 2 - FloatWindowBigView.viewWidth / 2
                bigWindowParams!!.y = screenHeight / 2 - FloatWindowBigView.viewHeight / 2
                // No flags are set here, so unlike the small window this one is not marked
                // FLAG_NOT_FOCUSABLE.
                bigWindowParams!!.type = LayoutParams.TYPE_PHONE
                bigWindowParams!!.format = PixelFormat.RGBA_8888
                bigWindowParams!!.gravity = Gravity.LEFT or Gravity.TOP
                bigWindowParams!!.width = FloatWindowBigView.viewWidth
                bigWindowParams!!.height = FloatWindowBigView.viewHeight
            }
            windowManager.addView(bigWindow, bigWindowParams)
        }
    }

    /**
     * 将大悬浮窗从屏幕上移除
     * @param context
     */
    fun removeBigWindow(context: Context) {
        if (bigWindow != null) {
            val windowManager = getWindowManager(context)
            windowManager.removeView(bigWindow)
            bigWindow = null
        }
    }

    fun updateData(context: Context) {
        WidgetReq.GetwidgetdataRequest(ProductLineHelper.getCurrentAccountProductLineId())
                .subscribe(object : Subscriber<GetwidgetdataResponseData>() {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onNext(getwidgetdataResponseData: GetwidgetdataResponseData) {

                    }

                })
    }

    /**
     * 小悬浮窗或大悬浮窗是否正在显示
     */
    fun isWindowShowing(): Boolean {
        // A null field or a hidden (GONE) small window counts as not showing; either window being
        // VISIBLE is enough to return true.
        if (smallWindow != null) {
            if (smallWindow!!.visibility == View.VISIBLE)
                return true
        }
        if (bigWindow != null) {
            if (bigWindow!!.visibility == View.VISIBLE)
                return true
        }
        return false
    }

    /**
     * 如果WindowManager还未创建，则创建一个新的WindowManager返回。否则返回当前已创建的WindowManager。
     *
     * @param context
     * @return WindowManager的实例，用于控制在屏幕上添加或移除悬浮窗。
     */
    private fun getWindowManager(context: Context): WindowManager {
        // The service is fetched from the first context passed, then cached for all later calls,
        // whatever context they pass.
        if (mWindowManager == null) {
            mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
        return mWindowManager as WindowManager
    }

    /**
     * 如果ActivityManager还未创建，则创建一个新的ActivityManager返回。否则返回当前已创建的ActivityManager。
     *
     * @param context
     * @return ActivityManager的实例
     */
    private fun getActivityManager(context: Context): ActivityManager {
        if (mActivityManager == null) {
            mActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        }
        return mActivityManager as ActivityManager
    }
}
