/*
 * Builds a pill-shaped, clickable horizontal button: a text label followed by a small arrow that
 * is drawn in code rather than loaded from an image. The init block sets layout and padding,
 * installs a layered rounded background, then adds the label and the arrow in that order, so the
 * arrow always sits to the right of the text. The public setters and getter only change the inner
 * label; the arrow's look is fixed by its own paint.
 */
package com.taobao.kepler2.avatar.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.taobao.kepler.R

class GuideButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val textView: TextView

    private val arrowView: ImageView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        // Sizes are given in dp and multiplied by screen density, then truncated to pixels; at
        // density 3, the 20dp padding becomes 60px and the 14dp arrow becomes 42px square.
        val paddingHorizontal = (20 * context.resources.displayMetrics.density).toInt()
        val paddingVertical = (10 * context.resources.displayMetrics.density).toInt()
        val spacing = (8 * context.resources.displayMetrics.density).toInt()
        val arrowSize = (14 * context.resources.displayMetrics.density).toInt()

        // 设置内边距
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)

        // 背景设置：白色底加边框
        setBackgroundWithBorder()

        // 设置可点击、可获取焦点
        isClickable = true
        isFocusable = true

        // The label and the arrow are vals assigned here in init, so they exist before any setter
        // can be called on the view.
        textView = TextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            setTextColor(ContextCompat.getColor(context, R.color.black))
            textSize = 14f
        }.also {
            // The also block runs after apply, so the label ends up with avatar_text_second as its
            // color.
            it.setTextColor(ContextCompat.getColor(context, R.color.avatar_text_second))
        }

        addView(textView)

        arrowView = ArrowImageView(context)
            .apply {
                // The arrow gets a fixed square of arrowSize pixels, and marginStart keeps spacing
                // pixels between it and the text.
                layoutParams = LayoutParams(arrowSize, arrowSize).apply {
                    marginStart = spacing
                }
            }
        addView(arrowView)
    }

    private fun setBackgroundWithBorder() {
        // A radius this large is far more than half the view's height, so both short ends are
        // drawn as full semicircles whatever height the text gives the view.
        val cornerRadius = 1000f * context.resources.displayMetrics.density

        val transparentDrawable = GradientDrawable().apply {
            this.cornerRadius = cornerRadius
            setColor(ContextCompat.getColor(context, android.R.color.white))
        }

        // 边框背景
        val borderDrawable = GradientDrawable().apply {
            this.cornerRadius = cornerRadius
            // The 1dp stroke is truncated to whole pixels, so at density 1.5 it is 1px.
            setStroke((1 * context.resources.displayMetrics.density).toInt(), ContextCompat.getColor(context, R.color.guide_message_border))
            setColor(ContextCompat.getColor(context, R.color.white))
        }

        // 将两个背景叠加组合
        val layers = arrayOf<Drawable>(transparentDrawable, borderDrawable)
        val layerDrawable = LayerDrawable(layers)

        background = layerDrawable
    }

    fun setText(text: String) {
        textView.text = text
    }

    fun getText(): String {
        return textView.text.toString()
    }

    fun setTextColor(@ColorInt color: Int) {
        textView.setTextColor(color)
    }

    fun setTextSize(size: Float) {
        textView.textSize = size
    }

    /**
     * Has no image source of its own; the arrow is drawn in onDraw and scales with whatever size
     * the parent gives the view.
     */
    class ArrowImageView(context: Context) : ImageView(context) {

        private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.guide_message_border)
            style = Paint.Style.STROKE
            strokeWidth = 2f * context.resources.displayMetrics.density
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)

            val width = width.toFloat()
            val height = height.toFloat()

            val arrowPath = Path().apply {
                // Points are fractions of the view's size. In a 42px view, the line runs from
                // (8.4, 8.4) to the tip at (33.6, 33.6). Two 12.6px strokes then run left and up
                // from the tip, forming an arrowhead that points down and to the right.
                moveTo(width * 0.2f, height * 0.2f)
                lineTo(width * 0.8f, height * 0.8f)
                moveTo(width * 0.8f, height * 0.8f)
                lineTo(width * 0.5f, height * 0.8f)
                moveTo(width * 0.8f, height * 0.8f)
                lineTo(width * 0.8f, height * 0.5f)
            }

            canvas.drawPath(arrowPath, strokePaint)
        }
    }
}
