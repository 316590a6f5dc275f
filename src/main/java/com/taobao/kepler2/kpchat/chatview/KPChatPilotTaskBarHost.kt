/*
 * Hosts the pilot task bar above the chat. It inflates the expanded, collapsed and empty-entry
 * layouts into one FrameLayout and passes taps out through four nullable callbacks. Callers drive
 * it only through update(), which shows either the empty entry pill or the expanded container with
 * a count label and a horizontally scrolling strip of task cards. The collapsed state is drawn by
 * hiding that strip and rotating the arrow, while update() keeps the collapsed container GONE.
 * prevCollapsed remembers the last state, so only a real flip between collapsed and expanded plays
 * the 250 ms height animation; first calls and same-state refreshes snap.
 */
package com.taobao.kepler2.kpchat.chatview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.taobao.kepler.R
import com.taobao.kepler2.kpchat.capability.pilot.PilotTask

class KPChatPilotTaskBarHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Callbacks are read at tap time, so they can be assigned after construction, and a null
     * callback turns the tap into a no-op. The expanded and collapsed layouts route to the same
     * four callbacks.
     */
    var onNewTaskTap: (() -> Unit)? = null
    var onAllTasksTap: (() -> Unit)? = null
    var onToggleTap: (() -> Unit)? = null
    var onTaskTap: ((PilotTask) -> Unit)? = null

    // ── 子视图 ──────────
    private val taskCountLabel: TextView
    /**
     * Holds the cards built by rebuildTaskCards; its children are replaced wholesale on each
     * expanded refresh.
     */
    private val taskStack: LinearLayout
    private val arrowExpanded: ImageView
    /**
     * The strip whose height is animated. Collapsing sets this view to GONE while the surrounding
     * expanded container stays visible.
     */
    private val cardScrollView: HorizontalScrollView
    private val collapsedCountLabel: TextView
    private val arrowCollapsed: ImageView

    // ── 条纹动画 ──────
    /** 高度夹断动画：当前运行中的 ValueAnimator（用于 cancel）。 */
    private var heightAnimator: ValueAnimator? = null

    /** 上一次 update() 调用时的 collapsed 值。
     * 用于区分「仅摘要文字刷新」vs「条纹开关」。null = 首次调用。 */
    private var prevCollapsed: Boolean? = null

    private val expandedContainer: View
    private val collapsedContainer: View
    private val entryContainer: View

    /**
     * All three layouts attach to this host, so each id lookup below searches the combined tree;
     * each !! throws at construction if an id is absent.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.kpchat_view_taskbar_expanded, this, true)
        LayoutInflater.from(context).inflate(R.layout.kpchat_view_taskbar_collapsed, this, true)
        LayoutInflater.from(context).inflate(R.layout.kpchat_view_taskbar_entry, this, true)

        expandedContainer = findViewById<View>(R.id.kpchat_taskbar_expanded)!!
        collapsedContainer = findViewById<View>(R.id.kpchat_taskbar_collapsed)!!
        entryContainer = findViewById<View>(R.id.kpchat_taskbar_entry)!!
        taskCountLabel = findViewById<TextView>(R.id.kpchat_taskbar_count_label)!!
        taskStack = findViewById<LinearLayout>(R.id.kpchat_taskbar_stack)!!
        arrowExpanded = findViewById<ImageView>(R.id.kpchat_taskbar_arrow)!!
        cardScrollView = findViewById<HorizontalScrollView>(R.id.kpchat_taskbar_scroll)!!
        collapsedCountLabel = findViewById<TextView>(R.id.kpchat_taskbar_collapsed_count)!!
        arrowCollapsed = findViewById<ImageView>(R.id.kpchat_taskbar_collapsed_arrow)!!

        // ── 展开态按钮 ──
        findViewById<View>(R.id.kpchat_taskbar_new_task)!!.setOnClickListener { onNewTaskTap?.invoke() }
        findViewById<View>(R.id.kpchat_taskbar_all_tasks)!!.setOnClickListener { onAllTasksTap?.invoke() }
        arrowExpanded.setOnClickListener { onToggleTap?.invoke() }
        taskCountLabel.setOnClickListener { onToggleTap?.invoke() }

        // ── 折叠态按钮（与展开态镜像）──
        findViewById<View>(R.id.kpchat_taskbar_collapsed_new_task)!!.setOnClickListener { onNewTaskTap?.invoke() }
        findViewById<View>(R.id.kpchat_taskbar_collapsed_all_tasks)!!.setOnClickListener { onAllTasksTap?.invoke() }
        arrowCollapsed.setOnClickListener { onToggleTap?.invoke() }
        collapsedCountLabel.setOnClickListener { onToggleTap?.invoke() }

        // ── 空态入口 ──
        findViewById<View>(R.id.kpchat_taskbar_entry_pill)!!.setOnClickListener { onNewTaskTap?.invoke() }

        // ── Host 根样式 ───────────────────────────────────────────
        setBackgroundColor(Color.TRANSPARENT)
        // Children may draw past the host's bounds and padding. The host stays GONE until the
        // first update() decides what to show.
        setClipChildren(false)
        setClipToPadding(false)
        visibility = GONE
    }

    // ── 条纹动画 ─────────────────────────────────────

    /**
     * 执行卡片条纹收起或展开动画（250ms，AccelerateDecelerate，无弹跳）。
     *
     * 展开（collapse=false）：self-measure → 0 → measuredHeight。
     * 收起（collapse=true）：currentHeight → 0 → GONE（取消 in-flight 动画）。
     *
     * 箭头旋转：收起时 0° → 180°，展开时 180° → 0°。
     */
    private fun animateCardStrip(collapse: Boolean) {
        // Cancelling fires the old animator's end listener, which restores WRAP_CONTENT (and, for
        // a collapse, sets GONE) before the new direction starts.
        heightAnimator?.cancel()
        val rotationTarget = if (collapse) 180f else 0f
        if (collapse) {
            // ── 收起方向：currentHeight → 0 → GONE ──
            val start = cardScrollView.height
            // A zero height means the strip is not laid out or is already hidden, so there is
            // nothing to shrink; only the arrow turns.
            if (start == 0) {
                // Already collapsed (fast path) — just animate the arrow and set GONE.
                cardScrollView.visibility = GONE
                arrowExpanded.animate().rotation(180f).setDuration(250).start()
                return
            }
            val animator = ValueAnimator.ofInt(start, 0).apply {
                duration = 250L
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { anim ->
                    val lp = cardScrollView.layoutParams
                    // Each frame writes a fixed pixel height and reassigns the params so the strip
                    // lays out again. For example, starting from 300 px the values fall to 0 over
                    // 250 ms.
                    lp.height = anim.animatedValue as Int
                    cardScrollView.layoutParams = lp
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        cardScrollView.visibility = GONE
                        // Restore WRAP_CONTENT so the height is fresh on next expand.
                        val lp = cardScrollView.layoutParams
                        // The end listener runs on cancel as well, so the strip never keeps a
                        // stale fixed height.
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        cardScrollView.layoutParams = lp
                    }
                })
            }
            animator.start()
            heightAnimator = animator
        } else {
            // ── 展开方向：GONE → self-measure → 0 → measuredHeight ──────────
            // Step 1: make visible + WRAP_CONTENT so system can measure naturally.
            cardScrollView.visibility = VISIBLE
            val wrapLp = cardScrollView.layoutParams
            wrapLp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            cardScrollView.layoutParams = wrapLp
            // Step 2: force-measure at the host's current width; UNSPECIFIED height
            // lets HorizontalScrollView compute its natural content height.
            cardScrollView.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            // Width is taken EXACTLY from the host's current width, and the UNSPECIFIED height
            // yields the cards' natural height. For example, cards measuring 200 px make
            // targetHeight 200.
            val targetHeight = cardScrollView.measuredHeight
            // Step 3: snap to 0 before animating so user sees expansion.
            val zeroLp = cardScrollView.layoutParams
            // Snapping to 0 only after measuring keeps the real target and hides the strip until
            // the first frame grows it.
            zeroLp.height = 0
            cardScrollView.layoutParams = zeroLp
            val animator = ValueAnimator.ofInt(0, targetHeight).apply {
                duration = 250L
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { anim ->
                    val lp = cardScrollView.layoutParams
                    lp.height = anim.animatedValue as Int
                    cardScrollView.layoutParams = lp
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // After animation completes, restore WRAP_CONTENT so the view
                        // resizes naturally if taskStack contents change.
                        val lp = cardScrollView.layoutParams
                        // Without this, the height would stay pinned at targetHeight and would not
                        // follow later card changes.
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        cardScrollView.layoutParams = lp
                    }
                })
            }
            animator.start()
            heightAnimator = animator
        }
        // Runs for both animated directions; the zero-height fast path has already rotated the
        // arrow and returned.
        arrowExpanded.animate().rotation(rotationTarget).setDuration(250).start()
    }


    /**
     * Rebuilds from scratch on every call: one fixed-width card per task, each forwarding its own
     * task to onTaskTap. A square "view all" tile is appended when more tasks exist than were
     * passed in.
     */
    private fun rebuildTaskCards(tasks: List<PilotTask>, totalCount: Int) {
        taskStack.removeAllViews()
        val density = resources.displayMetrics.density
        val screenW = resources.displayMetrics.widthPixels
        val gap = (10 * density).toInt()
        // Fixed card width: 68% of screen minus horizontal padding, so next-card peek stays visible.
        val cardWidth = ((screenW - (16 * density * 2).toInt()) * 0.68).toInt()

        tasks.forEach { task ->
            val card = KPChatPilotTaskCardView(context).also { c ->
                c.configure(task)
                c.onTap = { onTaskTap?.invoke(task) }
            }
            val lp = LinearLayout.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMarginEnd(gap)
            }
            taskStack.addView(card, lp)
        }
        // For example, totalCount 5 with 3 tasks adds the tile after the third card. Its 60 dp
        // size is 180 px at density 3, and tapping it fires the same callback as the all-tasks
        // button.
        if (totalCount > tasks.size) {
            val all = TextView(context).apply {
                text = "查看\n全部"
                gravity = Gravity.CENTER
                textSize = 12f
                setTextColor(Color.parseColor("#666B7A"))
                background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 14 * density
                    setColor(Color.parseColor("#F4F5F8"))
                }
                setOnClickListener { onAllTasksTap?.invoke() }
            }
            val s = (60 * density).toInt()
            val lp = LinearLayout.LayoutParams(s, s).apply { setMarginEnd(gap) }
            taskStack.addView(all, lp)
        }
    }

    // ── 公开 API ─────────────────────────────────────────────────────

    /**
     * 刷新任务条。tasks 为空时只根据 [showEmptyEntry] 显示或隐藏 `+ 新建任务` 入口；
     * 否则显示任务数量，展开态下重建卡片列表，并在折叠状态切换时播放条纹动画。
     */
    fun update(
        tasks: List<PilotTask>,
        collapsed: Boolean,
        totalCount: Int = tasks.size,
        showEmptyEntry: Boolean = true,
    ) {
        // An empty list bypasses all card and strip logic. showEmptyEntry alone decides whether
        // the host and its pill are visible or the whole bar disappears.
        if (tasks.isEmpty()) {
            // Empty: skip animation and snap visibility.
            // Cancel any in-flight animation first.
            heightAnimator?.cancel()
            visibility = if (showEmptyEntry) VISIBLE else GONE
            expandedContainer.visibility = GONE
            collapsedContainer.visibility = GONE
            entryContainer.visibility = if (showEmptyEntry) VISIBLE else GONE
            // Undo any animated height override.
            layoutParams?.let { lp ->
                if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    // Only reassigns when needed, because setting layoutParams requests a new
                    // layout.
                    layoutParams = lp
                }
            }
            // Forgetting the state makes the next non-empty call count as a first call, so it
            // snaps instead of animating.
            prevCollapsed = null
            return
        }

        // ── 条纹开关检测 ────────────────────────────────────────
        // prevCollapsed == null → first call → fast path, no animation.
        // prevCollapsed != collapsed → toggle boundary → play animation.
        // prevCollapsed == collapsed → same-state refresh (e.g. summary update) → fast path.
        val isToggling = (prevCollapsed != null) && (prevCollapsed != collapsed)
        prevCollapsed = collapsed

        // Non-empty session: host is always visible.
        visibility = VISIBLE
        entryContainer.visibility = GONE
        expandedContainer.visibility = VISIBLE
        collapsedContainer.visibility = GONE

        // The label never shows fewer tasks than are displayed. For example, totalCount 2 with 3
        // tasks shows 3.
        val effectiveTotal = maxOf(totalCount, tasks.size)
        val label = "${effectiveTotal}个任务进行中"
        taskCountLabel.text = label
        collapsedCountLabel.text = label

        // 仅在展开态需要重建卡片列表；折叠后卡片隐藏，无需重建。
        if (!collapsed) {
            // This runs before animateCardStrip, so an expanding toggle measures the freshly built
            // cards. A collapsing call leaves the previous cards in place while they shrink away.
            rebuildTaskCards(tasks, effectiveTotal)
        }

        if (isToggling) {
            // Toggle boundary — delegate to the animation helper (cancel is inside).
            animateCardStrip(collapse = collapsed)
        } else {
            // Same-state refresh — snap without animation.
            cardScrollView.visibility = if (collapsed) GONE else VISIBLE
            // Clears any fixed height left in the params so the strip sizes to its content again.
            cardScrollView.layoutParams = cardScrollView.layoutParams?.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // The arrow rotation mirrors the animated path: 180° when collapsed and 0° when
            // expanded.
            arrowExpanded.rotation = if (collapsed) 180f else 0f
        }
    }
}
