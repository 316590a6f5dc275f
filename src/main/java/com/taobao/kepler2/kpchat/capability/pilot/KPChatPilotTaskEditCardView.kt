package com.taobao.kepler2.kpchat.capability.pilot

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import ix.KPChatCardAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * 领航任务配置卡：商品、推广计划、日预算、周期四行与"生成方案"按钮；配置锁定后只读。
 * 剪贴板识别出商品时询问是否选用。
 */
class KPChatPilotTaskEditCardView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /** What the budget row shows: the suggestion, whether it failed to load, the item and how many campaigns are chosen. */
    data class BudgetState(val budget: BudgetInfo?, val loadError: Boolean, val item: ItemInfo?, val campaignCount: Int)

    private val itemRow = row()
    private val campaignRow = row()
    private val budgetRow = row()
    private val periodRow = row()
    private val generateButton = row()
    private var onCardAction: ((KPChatCardAction) -> Unit)? = null
    private var viewModel: KPChatPilotTaskCreateViewModel? = null
    private val jobs = mutableListOf<Job>()

    init {
        orientation = VERTICAL
        generateButton.text = "生成方案"
    }

    fun setOnCardAction(listener: (KPChatCardAction) -> Unit) {
        onCardAction = listener
    }

    fun configure(viewModel: KPChatPilotTaskCreateViewModel) {
        this.viewModel = viewModel
        val cardId = viewModel.cardId
        itemRow.setOnClickListener { if (!viewModel.configLocked.value) onCardAction?.invoke(KPChatCardAction.SelectItem(cardId)) }
        campaignRow.setOnClickListener { if (!viewModel.configLocked.value) onCardAction?.invoke(KPChatCardAction.SelectCampaigns(cardId)) }
        budgetRow.setOnClickListener {
            if (viewModel.configLocked.value) return@setOnClickListener
            if (viewModel.budgetLoadError.value) viewModel.reloadBudget() else onCardAction?.invoke(KPChatCardAction.EditBudget(cardId))
        }
        periodRow.setOnClickListener { if (!viewModel.configLocked.value) onCardAction?.invoke(KPChatCardAction.EditPeriod(cardId)) }
        generateButton.setOnClickListener {
            val existing = viewModel.existingTaskPilotId.value
            if (!existing.isNullOrBlank()) {
                onCardAction?.invoke(KPChatCardAction.ViewDetail(cardId, existing))
                return@setOnClickListener
            }
            val item = viewModel.selectedItem.value
            if (item == null) {
                viewModel.showToast("请先选择商品")
                return@setOnClickListener
            }
            val summary = "为${item.itemName}生成领航方案：${viewModel.periodDays.value}天，日预算${viewModel.currentBudget.value}元"
            onCardAction?.invoke(KPChatCardAction.GeneratePlan(summary, cardId))
        }
        jobs.forEach { it.cancel() }
        jobs.clear()
        jobs += viewModel.scope.launch {
            combine(viewModel.selectedItem, viewModel.selectedCampaigns, viewModel.periodDays, viewModel.configLocked, viewModel.existingTaskPilotId) { item, campaigns, days, locked, existing ->
                itemRow.text = "商品：" + (item?.itemName ?: "请选择")
                campaignRow.text = "计划：" + (campaigns.joinToString(",") { it.campaignName }.ifEmpty { "请选择" })
                periodRow.text = "周期：${days}天 ${viewModel.startTime}-${viewModel.endTime}"
                generateButton.text = if (!existing.isNullOrBlank()) "查看宝贝已绑定计划" else if (locked) "已生成" else "生成方案"
                generateButton.isEnabled = !locked || !existing.isNullOrBlank()
            }.collect {}
        }
        jobs += viewModel.scope.launch {
            combine(viewModel.budgetInfo, viewModel.budgetLoadError, viewModel.selectedItem, viewModel.selectedCampaigns) { budget, error, item, campaigns ->
                BudgetState(budget, error, item, campaigns.size)
            }.collect { showBudget(it, viewModel.currentBudget.value) }
        }
        jobs += viewModel.scope.launch {
            viewModel.currentBudget.collect { showBudget(BudgetState(viewModel.budgetInfo.value, viewModel.budgetLoadError.value, viewModel.selectedItem.value, viewModel.selectedCampaigns.value.size), it) }
        }
        jobs += viewModel.scope.launch {
            viewModel.detectedClipboardItem.filterNotNull().collect { item ->
                viewModel.clearDetectedClipboardItem()
                showClipboardItemConfirmDialog(item)
            }
        }
    }

    private fun showBudget(state: BudgetState, current: Int) {
        budgetRow.text = when {
            state.item == null -> "日预算：请先选择商品"
            state.loadError -> "日预算：获取失败，点击重试"
            state.budget == null -> "日预算：获取中…"
            else -> "日预算：${current}元"
        }
    }

    /** Asks whether the item found in the clipboard should be the card's item. */
    fun showClipboardItemConfirmDialog(item: ItemInfo) {
        val viewModel = viewModel ?: return
        AlertDialog.Builder(context)
            .setTitle("使用剪贴板中的商品？")
            .setMessage(item.itemName)
            .setNegativeButton("取消", null)
            .setPositiveButton("使用") { _, _ -> viewModel.selectItem(item) }
            .show()
    }

    fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        jobs.forEach { it.cancel() }
        jobs.clear()
    }

    private fun row(): TextView = TextView(context).also {
        it.setPadding(dp(12), dp(10), dp(12), dp(10))
        addView(it)
    }
}
