/*
 * Hosts one tracked overlay at a time above the chat view, plus short toasts, all as children of
 * this FrameLayout. showDrawer and showSheet remove any previous overlay, cancel the running dim
 * animation, and record the view and its presentation in currentOverlay and currentPresentation.
 * dismiss reads those fields to pick the matching exit animation, and finishDismiss clears them.
 * Toasts are never stored in currentOverlay, so the host goes GONE only once childCount drops to
 * zero. A tap on the host itself dismisses the overlay.
 */
package com.taobao.kepler2.kpchat.chatview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import com.taobao.kepler.R

import fx.OverlayDims

import kotlin.jvm.JvmOverloads

/**
 * 覆盖层容器。同一时刻只展示一个覆盖层，切换时先移走旧的。点击 Host 自身会触发 [dismiss]。
 *
 * 两种呈现：
 *  - [Presentation.Drawer]（抽屉）：从左滑入一条固定宽度，Host 背景遮罩随之淡入淡出，
 *    调 [dismiss] → 反向退场。
 *  - [Presentation.Fade]：淡入，Host 背景直接铺上遮罩色。
 */
class KPChatOverlayHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Chooses the exit animation in dismiss; Drawer also relies on drawerWidthPx.
     */
    enum class Presentation { Drawer, Fade }

    /**
     * Compared by identity in finishDismiss to tell whether a newer overlay replaced the one being
     * removed.
     */
    private var currentOverlay: View? = null
    private var currentPresentation: Presentation = Presentation.Fade
    /**
     * Distance the drawer slides back out on dismiss; reset to 0 by finishDismiss.
     */
    private var drawerWidthPx: Int = 0
    /**
     * Kept so a new show or another dim fade can cancel the one still running.
     */
    private var dimAnimator: ValueAnimator? = null

    init {
        setBackgroundColor(Color.TRANSPARENT)
        // Must be clickable so taps that land outside any child reach the dismiss listener.
        isClickable = true
        setOnClickListener { dismiss() }
        visibility = GONE
    }

    /** 以屏幕宽度打开左侧抽屉。 */
    fun showDrawer(drawerView: View) {
        // Using widthPixels makes the drawer as wide as the screen.
        showDrawer(drawerView, resources.displayMetrics.widthPixels)
    }

    /** 打开左侧抽屉。遮罩淡入 + 水平平移。 */
    fun showDrawer(drawerView: View, widthPx: Int) {
        // The old overlay is removed at once, with no exit animation; a pending exit end action
        // from it is handled by the identity check in finishDismiss.
        currentOverlay?.let { removeView(it) }
        dimAnimator?.cancel()

        currentOverlay = drawerView
        currentPresentation = Presentation.Drawer
        drawerWidthPx = widthPx

        visibility = View.VISIBLE
        setBackgroundColor(Color.TRANSPARENT)
        // A clickable drawer consumes its own taps, so they do not reach the host and close it.
        drawerView.isClickable = true

        // 抽屉贴左边，初始位于屏幕外，再平移进来
        drawerView.translationX = -widthPx.toFloat()
        // Exact width, full height, anchored at START; with widthPx 1080 the drawer begins at
        // translationX -1080, fully off-screen.
        val lp = FrameLayout.LayoutParams(widthPx, FrameLayout.LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.START
        }
        addView(drawerView, lp)

        // Dim and slide both last DRAWER_ANIMATION_MS, so they end together.
        animateDim(true)
        drawerView.animate()
            .translationX(0f)
            .setDuration(DRAWER_ANIMATION_MS)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    /** 以淡入方式展示 [sheetView]。 */
    fun showSheet(sheetView: View) {
        showOverlay(sheetView)
    }

    /**
     * 轻提示（toast）—— 底部居中显示一条短文本，[durationMs] 后淡出并移除。
     */
    fun showToast(message: String, durationMs: Long = 2000L) {
        val tv = android.widget.TextView(context).apply {
            text = message
            setTextColor(android.graphics.Color.WHITE)
            setBackgroundResource(com.taobao.kepler.R.drawable.kpchat_toast_bg)
            // Padding and bottomMargin are raw pixels, not dp.
            setPadding(48, 24, 48, 24)
            textSize = 14f
        }
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            bottomMargin = 240
        }
        // Added beside any open overlay; dismiss never removes a toast.
        addView(tv, lp)
        visibility = VISIBLE
        tv.alpha = 0f
        tv.animate().alpha(1f).setDuration(200).start()
        // With the default 2000 ms the fade-out starts about 2000 ms after posting and the toast
        // is gone about 200 ms later.
        postDelayed({
            tv.animate().alpha(0f).setDuration(200).withEndAction {
                removeView(tv)
                // Another toast or an overlay keeps the host visible.
                if (childCount == 0) {
                    visibility = GONE
                }
            }.start()
        }, durationMs)
    }

    private fun showOverlay(view: View) {
        currentOverlay?.let { removeView(it) }
        dimAnimator?.cancel()

        currentOverlay = view
        currentPresentation = Presentation.Fade

        view.alpha = 0f
        addView(view)
        visibility = View.VISIBLE
        // Unlike the drawer, the dim is set at once; only the view's alpha animates.
        setBackgroundColor(OverlayDims.overlayDim(context))

        view.animate().alpha(1f).setDuration(FADE_ANIMATION_MS).start()
    }

    /** 消隐：抽屉带横滑 + 遮罩淡出，片区淡出。 */
    fun dismiss(withAnimation: Boolean = true, onDismissed: (() -> Unit)? = null) {
        // With nothing tracked, the dim is still cleared, the host hides if empty, and the
        // callback runs synchronously.
        val view = currentOverlay ?: run {
            if (childCount == 0) visibility = View.GONE
            setBackgroundColor(Color.TRANSPARENT)
            onDismissed?.invoke()
            return
        }
        if (!withAnimation) {
            finishDismiss(view, onDismissed)
            return
        }
        when (currentPresentation) {
            Presentation.Drawer -> {
                // 遮罩淡出的同时抽屉向左滑出，结束后移除
                animateDim(false)
                view.animate()
                    .translationX(-drawerWidthPx.toFloat())
                    .setDuration(DRAWER_ANIMATION_MS)
                    .setInterpolator(AccelerateInterpolator())
                    .withEndAction { finishDismiss(view, onDismissed) }
                    .start()
            }
            Presentation.Fade -> {
                // Only the view fades; the dim stays until finishDismiss clears it.
                view.animate()
                    .alpha(0f)
                    .setDuration(FADE_ANIMATION_MS)
                    .withEndAction { finishDismiss(view, onDismissed) }
                    .start()
            }
        }
    }

    private fun animateDim(show: Boolean) {
        val dim = OverlayDims.overlayDim(context)
        val targetAlpha = if (show) 1f else 0f
        // The start value is fixed rather than read from the current background color.
        val currentAlpha = if (show) 0f else 1f
        dimAnimator?.cancel()
        val animator = android.animation.ValueAnimator.ofFloat(currentAlpha, targetAlpha).apply {
            duration = DRAWER_ANIMATION_MS
            addUpdateListener {
                val a = (it.animatedValue as Float)
                setBackgroundColor(colorWithProgress(dim, a))
            }
        }
        dimAnimator = animator
        animator.start()
    }

    private fun colorWithProgress(color: Int, progress: Float): Int {
        // Scales only the alpha; a dim alpha of 128 at progress 0.5 gives 64, and coerceIn keeps
        // progress within 0 to 1.
        val alpha = (Color.alpha(color) * progress.coerceIn(0f, 1f)).toInt()
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
    }

    private fun finishDismiss(view: View, onDismissed: (() -> Unit)?) {
        removeView(view)
        // A newer overlay has replaced this one; leave its state and dim untouched.
        if (currentOverlay !== view) {
            // The callback still runs even though the host state now belongs to the newer overlay.
            onDismissed?.invoke()
            return
        }
        currentOverlay = null
        currentPresentation = Presentation.Fade
        drawerWidthPx = 0
        // 只有当 Host 里没有任何 child 时才彻底 GONE；否则保持 VISIBLE。
        setBackgroundColor(Color.TRANSPARENT)
        // A toast still fading keeps the host VISIBLE.
        if (childCount == 0) visibility = View.GONE else visibility = View.VISIBLE
        onDismissed?.invoke()
    }

    // With only a toast shown, taps go through to the views below while it fades.
    override fun onTouchEvent(event: MotionEvent): Boolean = currentOverlay != null && super.onTouchEvent(event)

    /** 当前覆盖层（或 null）。 */
    fun currentOverlayView(): View? = currentOverlay

    /**
     * Both durations are in milliseconds.
     */
    companion object {
        /** 左侧抽屉及遮罩动画时长（ms）。 */
        private const val DRAWER_ANIMATION_MS = 250L
        /** Fade 类 overlay 动画时长（ms）。 */
        private const val FADE_ANIMATION_MS = 200L
    }
}
