/*
 * Draws the log card from two lists: all logs for the filter counts, and the already filtered list
 * for the rows. Tapping a filter only reports it through the listener; the card redraws when bind
 * is called again with the new filter. The filter row and the rows container are fixed children
 * that every bind clears and refills.
 */
package com.taobao.kepler2.kpchat.capability.pilot.detail

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.taobao.kepler2.kpchat.capability.pilot.KPChatPilotLogEntry
import com.taobao.kepler2.kpchat.capability.pilot.KPChatPilotLogFilter

/**
 * 操作日志卡：全部 / AI / 人工 三个筛选，下面是筛选后的流水。
 */
class KPChatPilotDetailOperationLogView(context: Context) : KPChatPilotDetailCardView(context, "操作日志") {

    /**
     * Set by the host; taps made before it is set do nothing.
     */
    private var onFilterChange: ((KPChatPilotLogFilter) -> Unit)? = null
    private val filterRow = LinearLayout(context).apply { orientation = HORIZONTAL }
    private val rows = LinearLayout(context).apply { orientation = VERTICAL }

    /**
     * Both containers come after the title, so this card rebuilds them directly instead of using
     * clearLines.
     */
    init {
        addView(filterRow)
        addView(rows)
    }

    fun setOnFilterChange(listener: (KPChatPilotLogFilter) -> Unit) {
        onFilterChange = listener
    }

    /**
     * The counts come from logs, so they stay the same while filteredLogs changes with the filter.
     */
    fun bind(logs: List<KPChatPilotLogEntry>, filteredLogs: List<KPChatPilotLogEntry>, filter: KPChatPilotLogFilter) {
        filterRow.removeAllViews()
        KPChatPilotLogFilter.values().forEach { f ->
            val label = when (f) {
                // Example: 5 logs of which 3 are AI give the labels 全部 5, AI 3 and 人工 2.
                KPChatPilotLogFilter.ALL -> "全部 ${logs.size}"
                KPChatPilotLogFilter.AI -> "AI ${logs.count { it.aiOptimized }}"
                KPChatPilotLogFilter.HUMAN -> "人工 ${logs.count { !it.aiOptimized }}"
            }
            filterRow.addView(TextView(context).apply {
                text = label
                textSize = 13f
                // The active filter is drawn in the accent colour and the others in grey.
                setTextColor(if (f == filter) 0xFF4554E5.toInt() else 0xFF8A8A8E.toInt())
                setPadding(0, (6 * density).toInt(), (16 * density).toInt(), 0)
                setOnClickListener { onFilterChange?.invoke(f) }
            })
        }
        rows.removeAllViews()
        // An empty filtered list shows a placeholder, even when other filters have entries.
        if (filteredLogs.isEmpty()) {
            rows.addView(TextView(context).apply { text = "暂无操作记录"; setTextColor(0xFF8A8A8E.toInt()) })
            return
        }
        filteredLogs.forEach { log ->
            rows.addView(TextView(context).apply {
                val result = if (log.isSuccess) "成功" else "未成功"
                // A blank opTypeName falls back to opType. Null fields are dropped, then blank
                // ones, and the rest are joined with two spaces.
                text = listOfNotNull(log.gmtCreate, log.opTypeName.ifBlank { log.opType }, log.opObject, log.opValue, result)
                    .filter { it.isNotBlank() }.joinToString("  ")
                textSize = 13f
                setTextColor(0xFF3C3C43.toInt())
                setPadding(0, (6 * density).toInt(), 0, 0)
            })
        }
    }
}
