/*
 * Inflates a header bar and forwards taps on its drawer, new-session, debug and back buttons to
 * nullable callbacks. A tap does nothing while its callback is unset. References to the debug and
 * back buttons are kept so callers can show or hide them later, and the debug button starts
 * hidden.
 */
package com.taobao.kepler2.kpchat.chatview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.taobao.kepler.R

class KPChatHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var onBackTap: (() -> Unit)? = null
    var onDebugTap: (() -> Unit)? = null
    var onDrawerTap: (() -> Unit)? = null
    var onNewSessionTap: (() -> Unit)? = null

    private val debugButton: View
    private val backButton: View

    init {
        LayoutInflater.from(context).inflate(R.layout.kpchat_view_header, this, true)

        findViewById<View>(R.id.kpchat_header_drawer)!!.setOnClickListener {
            onDrawerTap?.invoke()
        }
        findViewById<View>(R.id.kpchat_header_new_session)!!.setOnClickListener {
            onNewSessionTap?.invoke()
        }
        debugButton = findViewById<View>(R.id.kpchat_header_debug)!!
        debugButton.setOnClickListener {
            onDebugTap?.invoke()
        }
        debugButton.visibility = View.GONE //debug入口默认关闭
        backButton = findViewById<View>(R.id.kpchat_header_back)!!
        backButton.setOnClickListener {
            onBackTap?.invoke()
        }
    }

    fun setBackButtonVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden back button takes no space in the header layout.
        backButton.visibility = if (visible) View.VISIBLE else View.GONE
    }


    fun setDebugVisible(visible: Boolean) {
        debugButton.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
