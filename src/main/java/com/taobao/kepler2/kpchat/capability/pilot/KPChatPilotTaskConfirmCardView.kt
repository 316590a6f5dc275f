package com.taobao.kepler2.kpchat.capability.pilot

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import ix.KPChatCardAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * 领航方案确认卡：预测、思考与方案正文，"启动领航"与"分享长图"按钮；启动后改为"查看任务"，失败时可重试。
 */
class KPChatPilotTaskConfirmCardView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val prediction = text()
    private val thinking = text()
    private val planDetail = text()
    private val buttons = LinearLayout(context).also { addView(it) }
    private val launchButton = TextView(context).also { buttons.addView(it) }
    private val shareButton = TextView(context).also { buttons.addView(it) }
    private var onCardAction: ((KPChatCardAction) -> Unit)? = null
    private var viewModel: KPChatPilotTaskCreateViewModel? = null
    private var launchedPilotId: String? = null
    private val jobs = mutableListOf<Job>()

    init {
        orientation = VERTICAL
        launchButton.setPadding(24, 16, 24, 16)
        shareButton.setPadding(24, 16, 24, 16)
        launchButton.text = "启动领航"
        shareButton.text = "分享长图"
    }

    fun setOnCardAction(listener: (KPChatCardAction) -> Unit) {
        onCardAction = listener
    }

    fun configure(viewModel: KPChatPilotTaskCreateViewModel) {
        this.viewModel = viewModel
        val cardId = viewModel.cardId
        launchButton.setOnClickListener {
            val pilotId = launchedPilotId
            when {
                pilotId != null -> onCardAction?.invoke(KPChatCardAction.ViewDetail(cardId, pilotId))
                viewModel.state.value is KPChatPilotTaskState.Failed -> viewModel.retry()
                else -> onCardAction?.invoke(KPChatCardAction.LaunchTask(cardId))
            }
        }
        shareButton.setOnClickListener { onCardAction?.invoke(KPChatCardAction.SharePlan(cardId)) }
        jobs.forEach { it.cancel() }
        jobs.clear()
        jobs += viewModel.scope.launch {
            combine(viewModel.planResponse, viewModel.state) { plan, state -> plan to state }.collect { (plan, state) ->
                prediction.text = plan?.let { "${it.predType} ${it.predValue}" } ?: "方案生成中…"
                thinking.text = plan?.thinkingMarkdown.orEmpty()
                planDetail.text = plan?.planDetailMarkdown.orEmpty()
                when (state) {
                    is KPChatPilotTaskState.Launching -> setLaunching(true)
                    is KPChatPilotTaskState.Launched -> {
                        // Only a launch seen by this card is reported; a restored one is already on the card.
                        if (launchButton.text == LAUNCHING) onCardAction?.invoke(KPChatCardAction.TaskLaunched(cardId, state.pilotId))
                        showLaunchedState(state.pilotId)
                    }
                    is KPChatPilotTaskState.Failed -> showFailedState()
                    else -> {
                        launchButton.text = "启动领航"
                        launchButton.isEnabled = plan != null && state is KPChatPilotTaskState.Generated
                    }
                }
            }
        }
    }

    fun setLaunching(launching: Boolean) {
        launchButton.isEnabled = !launching
        launchButton.text = if (launching) LAUNCHING else "启动领航"
    }

    fun showLaunchedState(pilotId: String) {
        launchedPilotId = pilotId
        launchButton.isEnabled = true
        launchButton.text = "查看任务"
    }

    fun showFailedState() {
        launchButton.isEnabled = true
        launchButton.text = "失败，点击重试"
    }

    /** Views left out of the shared long image: the buttons. */
    fun getShareExcludeViews(): List<View> = listOf(buttons)

    /** Height of the plan text above the buttons, or null before layout. */
    fun getShareContentHeight(): Int? = buttons.top.takeIf { it > 0 }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        jobs.forEach { it.cancel() }
        jobs.clear()
    }

    private fun text(): TextView = TextView(context).also {
        it.setPadding(24, 12, 24, 12)
        addView(it)
    }

    private companion object {
        const val LAUNCHING = "启动中…"
    }
}
