/*
 * A chat list RecyclerView that never takes a non-null gesture away from its children, and that
 * skips its own touch handling while a flag marks a touch that began on a web view.
 */
package com.taobao.kepler2.avatar.chat

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.taobao.kepler2.windvane.HybridWebView

class CommunicationRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    private val tag: String = "CommunicationRecyclerVi"
    private var touchOnWebView = false
    private var webView: HybridWebView? = null
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return super.onTouchEvent(ev)
        }

        // While the flag is set, each event returns false without reaching RecyclerView's own
        // scroll handling.
        if (touchOnWebView) {
            // 如果触摸开始点击在 WebView 上，忽略事件，但记录操作类型
            val action = ev.action
            Log.d(tag, "onTouchEvent: touch on WebView, not consuming event, action=$action")

            // 如果是 ACTION_UP 或 ACTION_CANCEL，表示事件结束，清除标志
            if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
                // UP or CANCEL ends the gesture, so the next gesture is handled normally again.
                touchOnWebView = false
                webView = null
            }
            return false
        }

        // 继续处理非 WebView 触摸事件
        return super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return super.onInterceptTouchEvent(ev)
        }
        // Returning false keeps each gesture with the child views, such as an embedded web view,
        // instead of taking it for scrolling.
        return false
    }
}
