/*
 * Keeps one small and one big floating overlay window as process-wide singletons and adds, hides
 * or removes them through a cached WindowManager. The small window is created once and afterwards
 * only toggled between visible and gone until removeSmallWindow detaches it; its layout params
 * outlive removal and are reused on the next creation. updateData fetches widget figures for the
 * current product line and writes them into the small window's views if it exists when the
 * response arrives. isWindowShowing reports whether either window is currently visible.
 */
package com.taobao.kepler.floatwidget.window

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.taobao.kepler.R
import com.taobao.kepler.floatwidget.view.FloatWindowBigView
import com.taobao.kepler.floatwidget.view.FloatWindowSmallView
import com.taobao.kepler.network.response.GetwidgetdataResponseData
import com.taobao.kepler.productline.ProductLines
import com.taobao.kepler.rx.rxreq.WidgetDataApi
import com.taobao.kepler.valuewidget.ValueWidgetHelper
import rx.Subscriber

object FloatWindowManager {

    /**
     * Null means not attached; a hidden but attached window stays non-null.
     */
    private var smallWindow: FloatWindowSmallView? = null
    private var bigWindow: FloatWindowBigView? = null
    /**
     * Built once and never cleared, so a recreated window reuses the same params object.
     */
    private var smallLayoutParams: WindowManager.LayoutParams? = null
    private var bigLayoutParams: WindowManager.LayoutParams? = null
    private var windowManager: WindowManager? = null

    /**
     * 创建一个小悬浮窗。初始位置为屏幕的右部中间位置。
     */
    fun createOrShowSmallWindow(context: Context) {
        if (smallWindow == null) {
            val windowManager = getWindowManager(context)
            val screenWidth = windowManager.defaultDisplay.width
            val screenHeight = windowManager.defaultDisplay.height

            smallWindow = FloatWindowSmallView(context)
            if (smallLayoutParams == null) {
                smallLayoutParams = WindowManager.LayoutParams()
                // TYPE_PHONE cannot be used for app overlays from API 26, which requires
                // TYPE_APPLICATION_OVERLAY.
                smallLayoutParams!!.type = if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
                smallLayoutParams!!.format = PixelFormat.RGBA_8888
                // Not focusable and not touch-modal, so key input and touches outside the small
                // window go to whatever lies behind it.
                smallLayoutParams!!.flags =  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                smallLayoutParams!!.gravity = Gravity.LEFT or Gravity.TOP
                smallLayoutParams!!.width = FloatWindowSmallView.viewWidth
                smallLayoutParams!!.height = FloatWindowSmallView.viewHeight
                // With LEFT|TOP gravity, x at the full width and y at half height aim at the
                // middle of the right edge; on 1080x1920 that is x 1080, y 960.
                smallLayoutParams!!.x = screenWidth
                smallLayoutParams!!.y = screenHeight / 2
            }
            smallWindow!!.setParams(smallLayoutParams!!)
            windowManager.addView(smallWindow, smallLayoutParams)
        } else {
            // An existing small window may only have been hidden, so showing it avoids adding the
            // same view twice.
            smallWindow?.visibility = View.VISIBLE
        }
    }

    /**
     * 将小悬浮窗从屏幕上移除。
     */
    fun removeSmallWindow(context: Context) {
        if (smallWindow != null) {
            val windowManager = getWindowManager(context)
            windowManager.removeView(smallWindow)
            smallWindow = null
        }
    }


    fun hideSmallWindow(context:Context){
        smallWindow?.let {
            // GONE keeps the view attached, unlike removeSmallWindow.
            it.visibility=View.GONE
        }
    }



    /**
     * 创建一个大悬浮窗，位于屏幕正中间。
     */
    fun createBigWindow(context: Context) {
        val windowManager = getWindowManager(context)
        val screenWidth = windowManager.defaultDisplay.width
        val screenHeight = windowManager.defaultDisplay.height
        // A second call while the big window exists does nothing.
        if (bigWindow == null) {
            bigWindow = FloatWindowBigView(context)
            if (bigLayoutParams == null) {
                bigLayoutParams = WindowManager.LayoutParams()
                // Centers the window: with a 1080 px wide screen and a 600 px wide view, x = 540 -
                // 300 = 240.
                bigLayoutParams!!.x = screenWidth / 2 - FloatWindowBigView.viewWidth / 2
                bigLayoutParams!!.y = screenHeight / 2 - FloatWindowBigView.viewHeight / 2
                bigLayoutParams!!.type = if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
                bigLayoutParams!!.format = PixelFormat.RGBA_8888
                // No flags are set here, so unlike the small window this one can take input focus.
                bigLayoutParams!!.gravity = Gravity.LEFT or Gravity.TOP
                bigLayoutParams!!.width = FloatWindowBigView.viewWidth
                bigLayoutParams!!.height = FloatWindowBigView.viewHeight
            }
            windowManager.addView(bigWindow, bigLayoutParams)
        }
    }

    /**
     * 将大悬浮窗从屏幕上移除。
     */
    fun removeBigWindow(context: Context) {
        if (bigWindow != null) {
            val windowManager = getWindowManager(context)
            windowManager.removeView(bigWindow)
            bigWindow = null
        }
    }

    /**
     * 请求当前产品线的数据并刷新小悬浮窗。
     */
    fun updateData(context: Context) {
        // The result is handled only by WidgetUpdateSubscriber; no scheduler is chosen here.
        WidgetDataApi.GetwidgetdataRequest(ProductLines.getCurrentAccountProductLineId())
                .subscribe(WidgetUpdateSubscriber(context))
    }

    class WidgetUpdateSubscriber(private val context:Context) : Subscriber<GetwidgetdataResponseData>() {
        /**
         * Completion and errors are ignored, so a failed request leaves the previous figures on
         * screen.
         */
        override fun onCompleted() {
        }

        override fun onError(e: Throwable) {
        }

        override fun onNext(t: GetwidgetdataResponseData) {
            val helper = ValueWidgetHelper.getInstance(context)

            // If the small window was removed before the response arrived, the data is dropped.
            smallWindow?.let {
                view->
                view.findViewById<TextView>(R.id.key1).text = helper.getKey1String(t!!.realTimeList)
                view.findViewById<TextView>(R.id.value1).text = helper.getValue1String(t!!.realTimeList)
                view.findViewById<ImageView>(R.id.image1).setImageResource(helper.getValue1Icon(t!!.realTimeList))
                view.findViewById<TextView>(R.id.key2).text = helper.getKey2String(t!!.realTimeList)
                view.findViewById<TextView>(R.id.value2).text = helper.getValue2String(t!!.realTimeList)
                view.findViewById<ImageView>(R.id.image2).setImageResource(helper.getValue2Icon(t!!.realTimeList))
            }
        }
    }

    /**
     * 是否有悬浮窗(包括小悬浮窗和大悬浮窗)显示在屏幕上。
     *
     * @return 有悬浮窗显示在桌面上返回true，没有的话返回false。
     */
    val isWindowShowing: Boolean
        get() {
            // A null window compares as not visible, so missing windows count as hidden.
            if (smallWindow?.visibility == View.VISIBLE) {
                return true
            }
            if (bigWindow?.visibility == View.VISIBLE) {
                return true
            }
            return false
        }

    /**
     * 如果WindowManager还未创建，则创建一个新的WindowManager返回。否则返回当前已创建的WindowManager。
     *
     * @return WindowManager的实例，用于控制在屏幕上添加或移除悬浮窗。
     */
    private fun getWindowManager(context: Context): WindowManager {
        // Cached from the first context passed in; later contexts are not consulted.
        if (windowManager == null) {
            windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
        return windowManager!!
    }

}
