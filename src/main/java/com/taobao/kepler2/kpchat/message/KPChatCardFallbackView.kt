/*
 * Inflates a fallback card layout into this frame and shows a single text, which showText
 * replaces.
 */
package com.taobao.kepler2.kpchat.message

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.taobao.kepler.R

/**
 * 通用卡片兜底视图
 */
class KPChatCardFallbackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val textView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.kpchat_view_card_fallback, this, true)
        // The !! throws at construction if the inflated layout has no view with this id.
        textView = findViewById<TextView>(R.id.kpchat_card_fallback_text)!!
    }

    fun showText(text: String) {
        textView.text = text
    }
}
