/*
 * Shows the details of one pilot task and lets the user share it, edit its budget or end it.
 * newInstance puts the task id into the arguments and parks the service, router and optional task
 * in companion fields. onViewCreated takes those fields once, builds a KPChatPilotDetailViewModel,
 * and feeds its state flow into renderState and its event flow into handleEvent. State picks one
 * of the loading, error or content containers, and content is pushed into six child views stacked
 * in a scroll column. Views must be bound and listeners set before any state arrives, because
 * rendering and the listeners read the lateinit view fields.
 */
package com.taobao.kepler2.kpchat.capability.pilot.detail

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.taobao.kepler.R
import com.taobao.kepler2.kpchat.capability.pilot.KPChatPilotDetailViewModel
import com.taobao.kepler2.kpchat.capability.pilot.KPChatPilotLogFilter
import com.taobao.kepler2.kpchat.capability.pilot.PilotDetailBundle
import com.taobao.kepler2.kpchat.capability.pilot.PilotDetailState
import com.taobao.kepler2.kpchat.capability.pilot.PilotEvent
import com.taobao.kepler2.kpchat.capability.pilot.PilotService
import com.taobao.kepler2.kpchat.capability.pilot.PilotTask
import com.taobao.kepler2.kpchat.capability.pilot.tasklist.KPChatErrorStateView
import com.taobao.kepler2.kpchat.capability.pilot.tasklist.KPChatLoadingView
import com.taobao.kepler2.kpchat.message.KPChatUserFacingError
import fx.LogHub
import fx.Router
import jx.KPChatTracker
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * User actions are forwarded to the ViewModel, and its answers come back as state or one-shot
 * PilotEvent values. The fragment itself only keeps view references, the bottom-bar animation
 * flags and the injected services.
 */
class KPChatPilotDetailFragment : Fragment() {

    // Content views
    private lateinit var scrollContent: LinearLayout
    private lateinit var headerBack: View
    private lateinit var headerShare: View
    /**
     * Bound to the main looper, so the delayed bottom-bar runnable runs on the thread that may
     * touch views.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One shared instance, so removeCallbacks can cancel a pending post before a new one is
     * queued.
     */
    private val showBarRunnable = Runnable { showBottomBarAction() }
    /**
     * Whether the bar is currently slid in; hideBottomBar and showBottomBar check it so they don't
     * restart an animation that is already heading the same way.
     */
    private var bottomBarVisible = true

    // State
    private var taskRunning = false

    /**
     * Nullable because they only exist after setupViews; render calls them with ?. and skips any
     * that are null.
     */
    private var overviewView: KPChatPilotDetailOverviewView? = null
    private var metricsView: KPChatPilotDetailMetricsView? = null
    private var progressView: KPChatPilotDetailProgressView? = null
    private var suggestView: KPChatPilotDetailSuggestView? = null
    private var phaseTimelineView: KPChatPilotDetailPhaseTimelineView? = null
    private var operationLogView: KPChatPilotDetailOperationLogView? = null

    // Views
    private lateinit var loadingView: View
    private lateinit var errorContainer: FrameLayout
    private lateinit var errorStateView: KPChatErrorStateView
    private lateinit var contentView: LinearLayout
    private lateinit var bottomBar: View
    private lateinit var btnShare: TextView
    private lateinit var btnEditBudget: TextView
    private lateinit var btnEndTask: TextView

    // ViewModel
    private lateinit var viewModel: KPChatPilotDetailViewModel

    // Bottom sheet reference
    private var budgetSheet: KPChatPilotBudgetSheet? = null

    // Services
    private var service: PilotService? = null
    /**
     * Kept alongside service so that a later onViewCreated on the same instance can reuse them
     * after the one-shot companion fields have been cleared.
     */
    private var router: Router? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.kpchat_fragment_pilot_detail, container, false)
    }

    /**
     * Cancels any pending bar show so it can't run against a destroyed view. The ViewModel is
     * disposed only if it was created; the early returns for a missing task id or service leave it
     * uninitialized. A fresh one is built on the next onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacks(showBarRunnable)
        if (::viewModel.isInitialized) {
            viewModel.dispose()
        }
    }

    /**
     * The page-disappear event is tracked before super.onPause, while onResume tracks page-appear
     * after super.onResume.
     */
    override fun onPause() {
        KPChatTracker.pageDisAppear(this, "kpchat_task_detail")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        KPChatTracker.pageAppear(this, "kpchat_task_detail")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Status bar: white bg + dark content icons
        applyStatusBarStyle()

        bindViews(view)
        setupViews()
        bindListeners()

        // A null or empty id shows the error state and returns before the ViewModel exists, so the
        // retry button then does nothing.
        val taskId = arguments?.getString(ARG_TASK_ID)
        if (taskId.isNullOrEmpty()) {
            LogHub.pilot.e("[KPChat/Pilot/Detail] taskId missing from navigation")
            renderState(PilotDetailState.Error(KPChatUserFacingError("加载失败", "小万领航详情加载失败，请重试")))
            return
        }

        // Each companion value is read and cleared, so it is used by one view creation only. On a
        // later onViewCreated, the service and router fall back to the instance fields stored
        // below, but task is null.
        val svc = pendingService ?: service
        pendingService = null
        val rtr = pendingRouter ?: router
        pendingRouter = null
        val task = pendingLaunchListener
        pendingLaunchListener = null

        if (svc == null) {
            LogHub.pilot.e("[KPChat/Pilot/Detail] no service injected")
            renderState(PilotDetailState.Error(KPChatUserFacingError("加载失败", "小万领航详情加载失败，请重试")))
            return
        }

        // Stored so later view creations can reuse them. The state and event flows are then
        // collected in viewLifecycleOwner's scope, so collection stops when the view is destroyed.
        service = svc
        router = rtr

        // Initialize ViewModel
        viewModel = KPChatPilotDetailViewModel(svc)

        // Observe state
        viewModel.state.onEach { renderState(it) }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Observe events
        viewModel.events.onEach { handleEvent(it) }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Load data
        viewModel.load(taskId, task)
    }

    /**
     * Only finds and wires views; the detail cards are created in setupViews.
     */
    private fun bindViews(view: View) {
        contentView = view.findViewById(R.id.kpchat_pilot_detail_content)

        // Loading view — programmatic
        val loadingContainer = view.findViewById<FrameLayout>(R.id.kpchat_pilot_detail_loading)
        // This local shadows the field. The field is given the container instead, so renderState
        // hides or shows the container together with the spinner inside it.
        val loadingView = KPChatLoadingView(view.context)
        loadingContainer.addView(loadingView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        ))
        this.loadingView = loadingContainer

        // Error view — programmatic
        errorContainer = view.findViewById(R.id.kpchat_pilot_detail_error)
        // Created in code and placed in the error container. setMessage fills it with the error
        // text, and bindListeners attaches its retry callback.
        errorStateView = KPChatErrorStateView(view.context).also { errorView ->
            errorView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
        }
        errorContainer.addView(errorStateView)

        // Bottom bar — layout XML
        bottomBar = view.findViewById(R.id.kpchat_pilot_detail_bottom_bar)
        btnShare = view.findViewById(R.id.kpchat_pilot_detail_btn_share)
        btnEditBudget = view.findViewById(R.id.kpchat_pilot_detail_btn_edit_budget)
        btnEndTask = view.findViewById(R.id.kpchat_pilot_detail_btn_end_task)

        // Dynamic added views — will be set up in setupViews()
        scrollContent = view.findViewById(R.id.kpchat_pilot_detail_scroll_content)

        // Header
        headerBack = view.findViewById(R.id.kpchat_pilot_detail_header_back)
        headerShare = view.findViewById(R.id.kpchat_pilot_detail_header_share)
    }

    /**
     * Sets a white status bar; a light-status-bar appearance gives dark icons on it. Nothing
     * happens if the fragment has no activity or window.
     */
    private fun applyStatusBarStyle() {
        activity?.window?.let { window ->
            window.statusBarColor = 0xFFFFFFFF.toInt()
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        }
    }

    /**
     * Cards appear in the column in the order they are created here, because each one is appended
     * to scrollContent on creation. The top and side padding becomes 12dp, while the bottom
     * padding from the layout is kept.
     */
    private fun setupViews() {
        val ctx = requireContext()
        val density = ctx.resources.displayMetrics.density

        // Content padding: 12dp
        scrollContent.setPadding(dp(density, 12), dp(density, 12), dp(density, 12), scrollContent.paddingBottom)

        // Overview card
        KPChatPilotDetailOverviewView(ctx).also { overview ->
            applyCardStyle(density, overview)
            overviewView = overview
        }

        // Metrics card
        KPChatPilotDetailMetricsView(ctx).also { metrics ->
            applyCardStyle(density, metrics)
            metricsView = metrics
        }

        // Progress card
        KPChatPilotDetailProgressView(ctx).also { progress ->
            applyCardStyle(density, progress)
            progressView = progress
        }

        // Suggest view (no card style)
        KPChatPilotDetailSuggestView(ctx).also { suggest ->
            suggest.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply { bottomMargin = dp(density, 8) }
            // Added directly rather than through applyCardStyle, so it has no background, stroke
            // or elevation, only an 8dp bottom margin.
            scrollContent.addView(suggest)
            suggestView = suggest
        }

        // Phase timeline card
        KPChatPilotDetailPhaseTimelineView(ctx).also { timeline ->
            applyCardStyle(density, timeline)
            phaseTimelineView = timeline
        }

        // Operation log card (no bottom margin)
        KPChatPilotDetailOperationLogView(ctx).also { operationLog ->
            operationLog.setOnFilterChange { filter -> onLogFilterChange(filter) }
            // The last card gets no bottom margin. Its filter callback sends the chosen filter to
            // the ViewModel, and the filtered logs come back through render.
            applyCardStyle(density, operationLog, marginBottom = 0)
            operationLogView = operationLog
        }
    }

    /**
     * The scroll listener is attached only when scrollContent's direct parent is a
     * NestedScrollView; otherwise the bottom bar never hides on scroll.
     */
    private fun bindListeners() {
        headerBack.setOnClickListener { onBackClick() }
        headerShare.setOnClickListener { onHeaderShareClick() }
        btnShare.setOnClickListener { onShareButtonClick() }
        errorStateView.onRetryClick = { onRetryClick() }
        btnEditBudget.setOnClickListener { onEditBudgetClick() }
        btnEndTask.setOnClickListener { onEndTaskClick() }

        (scrollContent.parent as? NestedScrollView)?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, _, _, _ ->
            onContentScrollChanged(v)
        })
    }

    /**
     * Lets the injected router pop first. If there is no router, or it reports nothing popped, the
     * fragment manager's back stack is popped instead.
     */
    private fun onBackClick() {
        val handled = router?.popIfPossible() ?: false
        if (!handled) {
            requireFragmentManager().popBackStack()
        }
    }

    private fun onHeaderShareClick() {
        shareDetail()
    }

    private fun onShareButtonClick() {
        shareDetail()
    }

    /**
     * Guarded because the error state can be shown before the ViewModel is created.
     */
    private fun onRetryClick() {
        if (::viewModel.isInitialized) {
            viewModel.retry()
        }
    }

    private fun onEditBudgetClick() {
        viewModel.onEditBudgetClick()
    }

    private fun onEndTaskClick() {
        viewModel.onEndTaskClick()
    }

    // While scrolling a running task, hide the bottom bar and bring it back after scrolling stops
    private fun onContentScrollChanged(v: androidx.core.widget.NestedScrollView) {
        // Every scroll event while the task runs hides the bar and restarts a 500ms timer, so the
        // bar returns 500ms after the last scroll event.
        if (taskRunning) {
            hideBottomBar()
            scheduleHideBottomBar()
        }
    }

    /**
     * Appends the view to scrollContent with a white 16dp rounded background, a 1dp stroke and 2dp
     * elevation. clipToOutline clips children to the rounded corners. For example, at density 3.0
     * the radius is 48px and the default margin is 24px.
     */
    private fun applyCardStyle(density: Float, view: View, marginBottom: Int = 8) {
        view.background = GradientDrawable().apply {
            setColor(0xFFFFFFFF.toInt())
            cornerRadius = dp(density, 16).toFloat()
            setStroke(dp(density, 1), 0xF2EBEBF5.toInt())
        }
        view.elevation = dp(density, 2).toFloat()
        view.clipToOutline = true
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            bottomMargin = dp(density, marginBottom)
        }
        scrollContent.addView(view)
    }

    /**
     * Despite its name, this queues the show runnable. Removing the previous post first means
     * rapid scroll events keep pushing the show back instead of stacking several shows.
     */
    private fun scheduleHideBottomBar() {
        handler.removeCallbacks(showBarRunnable)
        handler.postDelayed(showBarRunnable, 500)
    }

    private fun showBottomBarAction() {
        showBottomBar()
    }

    /**
     * Slides the bar down by its own height, moving it just out of its laid-out position. It does
     * nothing if the bar is already hidden or the task isn't running.
     */
    private fun hideBottomBar() {
        if (!bottomBarVisible || !taskRunning) return
        bottomBarVisible = false
        bottomBar.animate()
            .translationY(bottomBar.height.toFloat())
            .setDuration(250)
            .start()
    }

    /**
     * Unlike hiding, this does not check taskRunning, so a queued show still brings the bar back
     * after the task stops.
     */
    private fun showBottomBar() {
        if (bottomBarVisible) return
        bottomBarVisible = true
        bottomBar.animate()
            .translationY(0f)
            .setDuration(250)
            .start()
    }

    private fun onLogFilterChange(filter: KPChatPilotLogFilter) {
        viewModel.onLogFilterChange(filter)
    }

    /**
     * Each branch leaves exactly one of the loading, content and error containers visible. Only
     * Success pushes data into the cards, so they keep their last contents while loading or in
     * error.
     */
    private fun renderState(state: PilotDetailState) {
        when (state) {
            is PilotDetailState.Loading -> {
                loadingView.visibility = View.VISIBLE
                contentView.visibility = View.GONE
                errorContainer.visibility = View.GONE
            }
            is PilotDetailState.Success -> {
                loadingView.visibility = View.GONE
                contentView.visibility = View.VISIBLE
                errorContainer.visibility = View.GONE
                render(state.data)
            }
            is PilotDetailState.Error -> {
                loadingView.visibility = View.GONE
                contentView.visibility = View.GONE
                errorContainer.visibility = View.VISIBLE
                errorStateView.setMessage(state.error.message)
            }
        }
    }

    /**
     * Each card gets its slice of the bundle. The metrics and timeline cards also get retry
     * callbacks that call back into the ViewModel.
     */
    private fun render(detail: PilotDetailBundle) {
        overviewView?.bind(detail)
        metricsView?.bind(detail.dashboard, { retryDashboard() })
        progressView?.bind(detail.detail)
        suggestView?.bind(detail.detail.suggest)

        phaseTimelineView?.bind(
            detail.detail.phases,
            { retryLogs() },
        )

        operationLogView?.bind(
            detail.logs,
            detail.filteredLogs,
            detail.logFilter,
        )

        // Bottom bar visibility
        val hasCards = overviewView?.visibility == View.VISIBLE ||
            metricsView?.visibility == View.VISIBLE ||
            progressView?.visibility == View.VISIBLE
        // hasCards reads the card visibilities as the bind calls above left them. The bar shows
        // only when the task is running and at least one of the first three cards is visible.
        // Either way the pending show is cancelled, and a shown bar is reset to its resting
        // position.
        taskRunning = detail.isTaskRunning
        if (detail.isTaskRunning && hasCards) {
            bottomBar.visibility = View.VISIBLE
            bottomBar.translationY = 0f
            bottomBarVisible = true
            handler.removeCallbacks(showBarRunnable)
        } else {
            bottomBar.visibility = View.GONE
            handler.removeCallbacks(showBarRunnable)
        }
    }

    /**
     * Toasts are skipped if the fragment has no context. DismissDialog closes only the budget
     * sheet, not the confirm dialogs.
     */
    private fun handleEvent(event: PilotEvent) {
        when (event) {
            is PilotEvent.ShowToast -> context?.let { Toast.makeText(it, event.text, Toast.LENGTH_SHORT).show() }
            is PilotEvent.ShowEndTaskDialog -> showEndTaskDialog()
            is PilotEvent.ShowResultDialog -> showResultDialog(event.success, event.message)
            is PilotEvent.ShowBudgetSheet -> showBudgetSheet(event)
            is PilotEvent.DismissDialog -> budgetSheet?.dismiss()
            is PilotEvent.PopBackStack -> requireFragmentManager().popBackStack()
        }
    }

    // --- Dialogs ---

    private fun showBudgetSheet(event: PilotEvent.ShowBudgetSheet) {
        // max, min and the current budget come straight from the event.
        val sheet = KPChatPilotBudgetSheet.newInstance(
            event.max,
            event.min,
            event.currentBudget,
        )
        sheet.setOnSubmit { budget -> submitBudget(budget) }
        sheet.setOnRetryBudgetSuggest { onRetryBudgetSuggest() }
        // Replaced on each show, so DismissDialog acts on the most recently opened sheet.
        budgetSheet = sheet
        sheet.show(childFragmentManager, "budget_sheet")
    }

    private fun submitBudget(budget: Int) {
        // The pilot id is re-read from the arguments and may be null.
        KPChatTracker.click("kpchat_task_detail", "kpchat_edit_budget", mapOf("pilot_id" to getTaskId(), "budget" to budget.toString()))
        viewModel.onSubmitBudget(budget)
    }

    private fun onRetryBudgetSuggest() {
        viewModel.onEditBudgetClick()
    }

    /**
     * Only the positive button leads to confirmEndTask; the negative button is given no action.
     */
    private fun showEndTaskDialog() {
        ConfirmDialog.Builder(requireContext())
            .setTitle("确认结束")
            .setMessage("结束后领航将停止自动调整，确认结束吗？")
            .setNegativeButton("取消")
            .setPositiveButton(
                "结束",
                0xFFFF3B30.toInt(),
                onClick = { confirmEndTask() },
            )
            .show()
    }

    private fun confirmEndTask() {
        KPChatTracker.click("kpchat_task_detail", "kpchat_end_task", mapOf("pilot_id" to getTaskId()))
        viewModel.onConfirmEndTask()
    }

    /**
     * On success the dialog has no title, can't be cancelled, and its button tells the ViewModel
     * the result was dismissed. On failure it is cancellable, gets a title, and closing it does
     * nothing more.
     */
    private fun showResultDialog(success: Boolean, message: String) {
        ConfirmDialog.Builder(requireContext())
            .setMessage(message)
            .setCancelable(!success)
            .apply {
                if (success) {
                    setPositiveButton(
                        "确定",
                        onClick = { onEndTaskResultDismissed() },
                    )
                } else {
                    setTitle("操作失败")
                    setPositiveButton("确定")
                }
            }
            .show()
    }

    private fun onEndTaskResultDismissed() {
        viewModel.onEndTaskResultDismissed()
    }

    // --- Retry helpers ---

    private fun retryDashboard() {
        viewModel.retryDashboard()
    }

    private fun retryLogs() {
        viewModel.retryLogs()
    }

    // --- Share ---

    private fun shareDetail() {
        // Returns early when not attached. The capture is posted to scrollContent so it runs on a
        // later main-thread turn rather than inside the click handler.
        val act = activity as? FragmentActivity ?: return
        LogHub.pilot.i("[KPChat/Pilot/Detail] shareDetailContent: scrollContent=${scrollContent.width}x${scrollContent.height}")
        scrollContent.post {
            shareLongImage(act)
        }
    }

    private fun shareLongImage(act: FragmentActivity) {
        // Renders scrollContent to a bitmap; a null result shows a toast instead of the share
        // sheet.
        val bitmap = KPChatPilotShareHelper.generateShareImage(scrollContent, "小万领航详情")
        if (bitmap != null) {
            KPChatPilotShareHelper.presentShareSheet(act, bitmap)
        } else {
            Toast.makeText(act, "生成长图失败，请稍后重试", Toast.LENGTH_SHORT).show()
        }
    }

    private fun getTaskId(): String? {
        return arguments?.getString(ARG_TASK_ID)
    }

    companion object {
        private const val ARG_TASK_ID = "task_id"

        // One-shot state for newInstance to pass to onViewCreated
        @Volatile private var pendingService: PilotService? = null
        /**
         * Optional; null is passed to load when newInstance got no task, and also on any later
         * view creation.
         */
        @Volatile private var pendingLaunchListener: PilotTask? = null
        @Volatile private var pendingRouter: Router? = null

        /**
         * Sets the companion fields before the fragment exists. onViewCreated consumes them, so a
         * second newInstance called before that overwrites the first one's values.
         */
        fun newInstance(taskId: String, task: PilotTask?, service: PilotService, router: Router): KPChatPilotDetailFragment {
            pendingService = service
            pendingLaunchListener = task
            pendingRouter = router

            return KPChatPilotDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TASK_ID, taskId)
                }
            }
        }

        /**
         * Truncates toward zero. For example, 1dp at density 2.75 gives 2px, and at density 0.75
         * it gives 0px.
         */
        private fun dp(density: Float, value: Int): Int = (value * density).toInt()
    }
}
