/*
 * Draws a rounded-rectangle placeholder with a soft band of light that sweeps across it in a loop.
 * Each public property invalidates the view when set, except the duration, which updates the
 * animator instead. The init block builds the paints and the animator first, then overrides the
 * defaults from XML attributes through those same setters. While the view is attached, a repeating
 * ValueAnimator writes shimmerProgress and invalidates. onDraw paints the background, then
 * drawShimmer clips to the same rounded shape, places a gradient band from that progress and may
 * rotate it by shimmerAngle.
 */
package com.taobao.kepler2.avatar.chat.viewholder.loading

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.graphics.toColorInt
import appinfo.ViewStyleable
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class AdvancedShimmerLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val TAG = "AdvancedShimmerLoadingV"

    // 配置参数
    /**
     * 背景颜色
     */
    var shimmerBackgroundColor: Int = "#3A3A3C".toColorInt()
        set(value) {
            field = value
            // Property initializers don't run this setter, so initPaints copies the default colour
            // into the paint; later changes reach the paint here.
            backgroundPaint.color = value
            invalidate()
        }
    /**
     * Shimmer的颜色
     */
    var shimmerColor: Int = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }
    /**
     * 圆角
     */
    var cornerRadius: Float = dp(24f)
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Shimmer的宽度
     */
    var shimmerWidth: Float = dp(200f)
        set(value) {
            field = value
            invalidate()
        }
    /**
     * 执行持续的时间
     */
    var shimmerDuration: Long = 2000L
        set(value) {
            field = value
            // The init block creates the animator before reading attributes, so an XML duration
            // reaches it through this setter.
            animator?.duration = value
        }
    /**
     * 透明度
     */
    var shimmerAlphaMax: Float = 0.4f
        set(value) {
            // Clamped because it scales alpha bytes in withAlpha; for example, 1.5 becomes 1 and
            // -0.2 becomes 0.
            field = value.coerceIn(0f, 1f)
            invalidate()
        }
    /**
     * Shimmer移动时候的倾斜角度
     */
    var shimmerAngle: Float = 0f
        set(value) {
            // Measured in degrees: drawShimmer converts it with Math.toRadians and passes it
            // unchanged to canvas.rotate; 0 skips the rotation entirely.
            field = value
            invalidate()
        }

    // 动画状态
    private var animator: ValueAnimator? = null
    /**
     * The current sweep position, from -0.2 to 1.2 of the covered width; it keeps its last value
     * after the animator is cancelled.
     */
    private var shimmerProgress = 0f

    // 绘图对象
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shimmerPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        initPaints()
        // The animator must exist before the attributes below are applied, because the duration
        // setter only updates an existing animator.
        createAnimator()

        context.theme.obtainStyledAttributes(attrs, ViewStyleable.AdvancedShimmerLoadingView, 0, 0)
            .apply {
                try {
                    shimmerBackgroundColor = getColor(2, shimmerBackgroundColor)
                    shimmerColor = getColor(5, shimmerColor)
                    cornerRadius = getDimension(3, cornerRadius)
                    shimmerWidth = getDimension(6, shimmerWidth)
                    shimmerDuration = getInt(4, shimmerDuration.toInt()).toLong()

                    shimmerAlphaMax = getFloat(0, shimmerAlphaMax)

                    shimmerAngle = getFloat(1, shimmerAngle)
                } finally {
                    // The finally block returns the TypedArray even if one of the getters throws.
                    recycle()
                }
            }
    }

    private fun initPaints() {
        backgroundPaint.apply {
            color = shimmerBackgroundColor
            style = Paint.Style.FILL
        }

        shimmerPaint.apply {
            style = Paint.Style.FILL
        }
    }

    private fun createAnimator() {
        // Running from -0.2 to 1.2 instead of 0 to 1 starts and ends the band's centre outside the
        // area, so the band slides in and out instead of appearing at an edge.
        animator = ValueAnimator.ofFloat(-0.2f, 1.2f).apply {
            duration = shimmerDuration
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                shimmerProgress = animation.animatedValue as Float
                invalidate()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startShimmer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The animation runs only while the view is attached; cancelling it on detach stops the
        // listener from invalidating a view that is off screen.
        stopShimmer()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width.toFloat()
        val height = height.toFloat()

        // 绘制背景圆角矩形
        canvas.drawRoundRect(
            0f, 0f, width, height,
            cornerRadius, cornerRadius,
            backgroundPaint
        )

        // 绘制旋转的shimmer效果
        drawShimmer(canvas, width, height)
    }

    private fun drawShimmer(canvas: Canvas, width: Float, height: Float) {
        canvas.save()

        // 创建圆角矩形区域
        val clipPath = Path().apply {
            addRoundRect(0f, 0f, width, height, cornerRadius, cornerRadius, Path.Direction.CW)
        }
        // Clipping to the background's rounded rectangle keeps the band off the cut-away corners.
        canvas.clipPath(clipPath)

        // 计算旋转角度
        val angle = shimmerAngle.toDouble()
        val radians = Math.toRadians(angle)

        // 计算旋转后的实际需要覆盖的区域
        val diagonal = if (angle != 0.0) {
            val absSin = abs(sin(radians)).toFloat()
            val absCos = abs(cos(radians)).toFloat()
            // This is the bounding box of the view rotated by the angle, so the rectangle drawn
            // after rotating still covers the view. For 300x100 at 90 degrees it gives 100x300, so
            // startX is 100 and startY is -100, and the rect from (100,-100) to (200,200) rotated
            // about (150,50) spans the whole view.
            val rotatedWidth = width * absCos + height * absSin
            val rotatedHeight = width * absSin + height * absCos
            Pair(rotatedWidth, rotatedHeight)
        } else {
            Pair(width, height)
        }

        val actualWidth = diagonal.first
        val actualHeight = diagonal.second

        // 计算偏移量，让旋转后的内容居中
        val startX = (width - actualWidth) / 2
        val startY = (height - actualHeight) / 2

        // 计算shimmer在旋转后坐标系中的位置
        val shimmerX = startX + actualWidth * shimmerProgress
        val shimmerLeft = shimmerX - shimmerWidth / 2
        val shimmerRight = shimmerX + shimmerWidth / 2

        // 创建渐变
        val gradientColors = intArrayOf(
            withAlpha(shimmerColor, 0f),
            withAlpha(shimmerColor, shimmerAlphaMax * 0.2f),
            withAlpha(shimmerColor, shimmerAlphaMax * 0.45f),
            withAlpha(shimmerColor, shimmerAlphaMax * 0.75f),
            withAlpha(shimmerColor, shimmerAlphaMax * 0.95f),
            withAlpha(shimmerColor, shimmerAlphaMax * 0.75f),
            withAlpha(shimmerColor, shimmerAlphaMax * 0.45f),
            withAlpha(shimmerColor, shimmerAlphaMax * 0.2f),
            withAlpha(shimmerColor, 0f)
        )

        // The nine stops are symmetric around 0.5, where alpha peaks at 0.95 of shimmerAlphaMax;
        // with the default 0.4 that is 0.38, which withAlpha turns into 96 by truncating 96.9.
        val gradientPositions = floatArrayOf(
            0f, 0.15f, 0.35f, 0.45f, 0.5f, 0.55f, 0.65f, 0.85f, 1f
        )

        // The gradient spans only the band; CLAMP extends the transparent end colours, so the rest
        // of the rectangle draws nothing visible.
        val gradient = LinearGradient(
            shimmerLeft, 0f, shimmerRight, 0f,
            gradientColors, gradientPositions,
            Shader.TileMode.CLAMP
        )

        shimmerPaint.shader = gradient

        // 应用旋转变换
        if (angle != 0.0) {
            // Rotating about the view centre turns the gradient together with the rect, which
            // tilts the band.
            canvas.rotate(shimmerAngle, width / 2, height / 2)
        }

        // 绘制横向渐变矩形，确保旋转后能完全覆盖
        canvas.drawRect(
            startX,
            startY,
            startX + actualWidth,
            startY + actualHeight,
            shimmerPaint
        )

        // Restoring the canvas keeps the clip and the rotation from carrying past this draw.
        canvas.restore()
    }

    private fun withAlpha(color: Int, alpha: Float): Int {
        // Scales the alpha to a 0..255 byte and truncates it; the alpha already in color is
        // discarded.
        val a = (alpha * 255).toInt().coerceIn(0, 255)
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color))
    }

    private fun dp(value: Float): Float =
        value * context.resources.displayMetrics.density

    fun startShimmer() {
        // A running animator is left alone so the sweep doesn't jump back to the start; a null
        // animator makes both this call and stopShimmer do nothing.
        if (animator?.isRunning != true) {
            animator?.start()
        }
    }

    fun stopShimmer() {
        animator?.cancel()
    }
}
