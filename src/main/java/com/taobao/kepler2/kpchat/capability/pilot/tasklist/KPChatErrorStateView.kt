/*
 * Builds an error placeholder in code: a centered vertical column with an illustration, a message
 * line and a rounded button. Clicking the button calls onRetryClick, which the owner sets after
 * construction. setMessage replaces the default text. All sizes are dp values multiplied by screen
 * density.
 */
package com.taobao.kepler2.kpchat.capability.pilot.tasklist

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 网络错误时的空状态视图
 *
 * - 插画区（No Network 插画）
 * - 标题文字
 * - 主色按钮：点击重试
 */
class KPChatErrorStateView(context: Context) : LinearLayout(context) {

    /**
     * Kept as a field so setMessage can change the text later; the image and the button stay local
     * to init.
     */
    private val messageText: TextView

    /** 重试按钮点击回调 */
    var onRetryClick: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(Color.WHITE)
        val dp = resources.displayMetrics.density
        // Only the bottom gets padding (140dp), so the centered group sits above the true vertical
        // center.
        setPadding(0, 0, 0, (140 * dp).toInt())

        // ── 插画 ──
        val illustration = ImageView(context).apply {
            // This is a 180dp square, which is 360px at density 2.0.
            layoutParams = LayoutParams((180 * dp).toInt(), (180 * dp).toInt())
            setImageResource(com.taobao.kepler.R.drawable.ic_emtpy_no_network)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        addView(illustration)

        // ── 文字 ──
        messageText = TextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
            ).apply { topMargin = (20 * dp).toInt() }
            textSize = 14f
            // The hex literal is too large for Int, so Kotlin types it as Long. toInt() keeps the
            // same ARGB bits, and the 0x99 alpha makes the gray text semi-transparent.
            setTextColor(0x993C3C43.toInt())
            setLineSpacing(0f, 1.0f)
            gravity = Gravity.CENTER
            text = "当前没有可展示的小万领航～"
        }
        addView(messageText)

        // ── 重试按钮 ──
        val retryBtn = TextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                (40 * dp).toInt(),
            ).apply {
                topMargin = (24 * dp).toInt()
            }
            setPadding((32 * dp).toInt(), 0, (32 * dp).toInt(), 0)
            gravity = Gravity.CENTER
            text = "点击重试"
            textSize = 15f
            setTextColor(Color.WHITE)
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)

            // 主色背景 + 圆角
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#4554E5"))
                // The radius is half of the fixed 40dp height, so both ends of the button are
                // fully round.
                cornerRadius = 20 * dp
            }
            elevation = 4 * dp
            // The lambda reads onRetryClick at click time, so a callback assigned after
            // construction still works. While the callback is null, a click does nothing.
            setOnClickListener { onRetryClick?.invoke() }
        }
        addView(retryBtn)
    }

    /**
     * Changes only the message; the illustration and the button are untouched.
     */
    fun setMessage(msg: String) {
        messageText.text = msg
    }
}
