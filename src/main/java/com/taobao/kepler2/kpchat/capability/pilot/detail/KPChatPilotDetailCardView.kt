/*
 * Gives detail cards a shared vertical layout with 16dp padding and an optional bold title as the
 * first child. Subclasses call clearLines and then addLine in their bind methods, so each bind
 * rebuilds the content below the title and leaves the title untouched.
 */
package com.taobao.kepler2.kpchat.capability.pilot.detail

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 详情页卡片的共用底座：竖排，带标题行，子类往下加文字行。
 */
abstract class KPChatPilotDetailCardView(context: Context, title: String?) : LinearLayout(context) {

    protected val density = resources.displayMetrics.density
    /**
     * The number of leading children that clearLines keeps: 1 when init added a title view,
     * otherwise 0.
     */
    private val titleCount = if (title != null) 1 else 0

    init {
        orientation = VERTICAL
        val pad = (16 * density).toInt()
        setPadding(pad, pad, pad, pad)
        if (title != null) {
            addView(TextView(context).apply {
                text = title
                textSize = 16f
                setTextColor(0xFF1F1F1F.toInt())
                typeface = Typeface.DEFAULT_BOLD
            })
        }
    }

    /** 加一行文字并返回它。 */
    protected fun addLine(text: CharSequence, size: Float = 14f, color: Int = 0xFF3C3C43.toInt()): TextView =
        TextView(context).apply {
            this.text = text
            textSize = size
            setTextColor(color)
            gravity = Gravity.START
            // 6dp gap above each line.
            setPadding(0, (6 * density).toInt(), 0, 0)
        }.also { addView(it) }

    /** 去掉标题以外的内容行。 */
    protected fun clearLines() {
        // Removes children from the end down to titleCount, so every view after the title goes,
        // including views a subclass added in its own init.
        while (childCount > titleCount) removeViewAt(childCount - 1)
    }
}
