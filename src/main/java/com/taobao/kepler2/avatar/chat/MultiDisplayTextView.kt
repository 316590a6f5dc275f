/*
 * A chat text view that sets its own look when it is created: black text on white, 16-unit text,
 * 1.2 line spacing, centered content and fixed padding, all applied by init from each constructor.
 */
package com.taobao.kepler2.avatar.chat

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

class MultiDisplayTextView : AppCompatTextView {
    /**
     * A null context throws here through !!, before init runs.
     */
    constructor(context: Context?) : super(context!!) {
        init(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context!!, attrs
    ) {
        init(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!, attrs, defStyleAttr
    ) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // 公共样式
        setTextColor(Color.BLACK) // 黑色文本
        setBackgroundColor(Color.WHITE) // 白色背景
        setTextSize(DEFAULT_TEXT_SIZE) // 文本大小
        setLineSpacing(0f, 1.2f) // 行间距
        setPadding(16, 12, 16, 12) // 内边距

        // 文本对齐方式
        textAlignment = TEXT_ALIGNMENT_TEXT_START // 从文本起始处对齐
        gravity = Gravity.CENTER // 中间显示

        // 覆盖前面设置的内边距
        setPadding(30, 20, 30, 20)
    }

    companion object {
        private const val DEFAULT_TEXT_COLOR = Color.BLACK
        private const val DEFAULT_BACKGROUND_COLOR = Color.WHITE
        private const val DEFAULT_TEXT_SIZE = 16f // 可以根据实际需要调整默认文本大小
        private const val DEFAULT_LINE_SPACING = 1.2f
    }
}
