/*
 * Shows an animated ring above a loading label on a light background. Window attachment drives the
 * animation: onAttachedToWindow starts it and onDetachedFromWindow cancels it, so it runs only
 * while the view is attached. SpinnerView redraws on every animator frame using the angle the
 * animator writes into startAngle, and onDraw turns that angle into a rotating arc.
 */
package com.taobao.kepler2.kpchat.capability.pilot.tasklist

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 加载中状态视图
 *
 * - 居中显示自定义进度动画 + 文字提示
 * - 纯色背景
 */
class KPChatLoadingView(context: Context) : LinearLayout(context) {

    /**
     * Kept so the attach and detach callbacks can start and stop its animation.
     */
    private val spinner: SpinnerView
    private val label: TextView

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(Color.parseColor("#F8F9FB"))
        val dp = resources.displayMetrics.density

        // ── 品牌色圆环动画 ──
        spinner = SpinnerView(context).apply {
            layoutParams = LayoutParams(
                (36 * dp).toInt(),
                (36 * dp).toInt(),
            )
        }
        addView(spinner)

        // ── 加载文字 ──
        label = TextView(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
            ).apply {
                topMargin = (16 * dp).toInt()
            }
            text = "加载中..."
            textSize = 14f
            setTextColor(0x993C3C43.toInt())
        }
        addView(label)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // startAnimation returns early while an animator is running, so attaching again does not
        // stack animators.
        spinner.startAnimation()
    }

    override fun onDetachedFromWindow() {
        // The animator repeats forever; cancelling here stops it from calling invalidate after the
        // view leaves the window.
        spinner.stopAnimation()
        super.onDetachedFromWindow()
    }

    /**
     * Canvas 自定义进度圆环：浅色轨道 + 品牌色弧线，360° 旋转
     */
    private class SpinnerView(context: Context) : View(context) {

        private val accentColor = Color.parseColor("#4554E5")

        private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 3f * resources.displayMetrics.density
            strokeCap = Paint.Cap.ROUND
            color = Color.argb(38, 69, 84, 229) // #4554E5 约 15%
        }

        /**
         * Uses the same stroke width as trackPaint, so the arc lies exactly over the track.
         */
        private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 3f * resources.displayMetrics.density
            strokeCap = Paint.Cap.ROUND
            color = accentColor
        }

        private val arcBounds = RectF()
        /**
         * Rotation in degrees from 0 to 360; the animator writes it and onDraw reads it.
         */
        private var startAngle = 0f
        /**
         * Null while stopped; stopAnimation clears it, so the next start builds a fresh animator.
         */
        private var animator: ValueAnimator? = null

        fun startAnimation() {
            if (animator?.isRunning == true) return
            animator = ValueAnimator.ofFloat(0f, 360f).apply {
                // One full turn every 900 ms at constant speed, repeating until cancelled.
                duration = 900
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                addUpdateListener {
                    // ofFloat produces Float values, so the cast holds. invalidate schedules
                    // onDraw with the new angle.
                    startAngle = (it.animatedValue as Float)
                    invalidate()
                }
                start()
            }
        }

        fun stopAnimation() {
            animator?.cancel()
            animator = null
        }

        override fun onDraw(canvas: Canvas) {
            // Strokes are centered on their path, so the bounds are inset by half the stroke
            // width. At density 3 the stroke is 9px, so a 108px view gets bounds from 4.5 to 103.5
            // and nothing is clipped.
            val pad = trackPaint.strokeWidth / 2f
            arcBounds.set(pad, pad, width - pad, height - pad)

            // 轨道
            canvas.drawOval(arcBounds, trackPaint)

            // 弧线（约 270°）
            canvas.drawArc(arcBounds, startAngle - 90f, 270f, false, arcPaint)
        }
    }
}
