/*
 * Inflates the expanded floating menu into this layout and records the declared width and height
 * of its root in companion fields that every instance shares. Its two buttons act through
 * FloatWindowManager: close removes both windows and stops FloatWindowService, while back swaps
 * this window for the small one.
 */
package com.taobao.kepler.floatwidget.view

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.taobao.kepler.R
import com.taobao.kepler.floatwidget.service.FloatWindowService
import com.taobao.kepler.floatwidget.window.FloatWindowManager

/**
 * 悬浮窗显示的窗口界面
 */
class FloatWindowBigView
/**
 * 悬浮窗显示的窗口界面构造函数
 */
(context: Context) : LinearLayout(context) {
    /**
     * 创建大悬浮窗时传入的上下文
     */
    internal var context: Context

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.float_window_menu, this)
        val bigWindowLayout = view.findViewById<View>(R.id.big_window_layout)
        // The sizes come from the layout params declared in the XML, not from measurement, so they
        // are already known right after inflation.
        viewWidth = bigWindowLayout.layoutParams.width
        viewHeight = bigWindowLayout.layoutParams.height
        this.context = context
        val close = view.findViewById<Button>(R.id.close)
        val back = view.findViewById<Button>(R.id.back)
        close.setOnClickListener {
            FloatWindowManager.removeBigWindow(context)
            FloatWindowManager.removeSmallWindow(context)
            // The intent names FloatWindowService explicitly, so stopService stops that service
            // after both windows have been removed.
            val intent = Intent(getContext(), FloatWindowService::class.java)
            context.stopService(intent)
        }
        back.setOnClickListener {
            // The big window is removed before the small one is created or shown again.
            FloatWindowManager.removeBigWindow(context)
            FloatWindowManager.createOrShowSmallWindow(context)
        }
    }

    companion object {
        /**
         * 记录大悬浮窗的宽
         */
        var viewWidth: Int = 0

        /**
         * 记录大悬浮窗的高
         */
        var viewHeight: Int = 0
    }

}
