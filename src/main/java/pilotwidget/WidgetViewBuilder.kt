/*
 * Renders the small and medium pilot widgets from one task. Both sizes go through build, which
 * shows exactly one of five state areas chosen by the task status, sets the task name and picks a
 * status line. A warning takes precedence over the status in that line. The medium size also sets
 * the item name.
 */
package pilotwidget

import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.taobao.kepler.R
import com.taobao.kepler2.kpchat.capability.pilot.widget.PilotTask
import com.taobao.kepler2.kpchat.capability.pilot.widget.PilotTaskStatus
import com.taobao.kepler2.kpchat.capability.pilot.widget.PilotWarningType

/**
 * 按任务状态渲染领航 Widget 的小号 / 中号 RemoteViews。
 */
object WidgetViewBuilder {

    fun buildSmallWidget(context: Context, task: PilotTask): RemoteViews =
        build(context, R.layout.pilot_widget_small, task)

    fun buildMediumWidget(context: Context, task: PilotTask): RemoteViews =
        build(context, R.layout.pilot_widget_medium, task).apply {
            setTextViewText(R.id.pilot_widget_item_name, task.itemName)
        }

    private fun build(context: Context, layoutId: Int, task: PilotTask): RemoteViews {
        val views = RemoteViews(context.packageName, layoutId)
        // Any status besides these four, AHEAD and MULTI_TASK among them, shows the running area.
        val area = when (task.status) {
            PilotTaskStatus.NOT_LOGGED_IN -> R.id.not_logged_in_area
            PilotTaskStatus.EMPTY -> R.id.empty_area
            PilotTaskStatus.COMPLETED -> R.id.completed_area
            PilotTaskStatus.CLOSED -> R.id.closed_area
            else -> R.id.running_area
        }
        // Every area is set, not only the chosen one, since a view left unset keeps the visibility
        // the layout gives it.
        listOf(R.id.not_logged_in_area, R.id.empty_area, R.id.running_area, R.id.completed_area, R.id.closed_area)
            .forEach { views.setViewVisibility(it, if (it == area) View.VISIBLE else View.GONE) }
        views.setTextViewText(R.id.pilot_widget_task_name, task.taskName)
        // Checked in order, so either warning wins even for an AHEAD task. Without a warning, any
        // status other than AHEAD or MULTI_TASK reads as running, completed and closed included.
        val statusText = when {
            task.warningType == PilotWarningType.BALANCE_INSUFFICIENT -> R.string.pilot_widget_balance_insufficient
            task.warningType == PilotWarningType.OPERATION_FAILED -> R.string.pilot_widget_operation_failed
            task.status == PilotTaskStatus.AHEAD -> R.string.pilot_widget_ahead
            task.status == PilotTaskStatus.MULTI_TASK -> R.string.pilot_widget_multi_task
            else -> R.string.pilot_widget_running
        }
        views.setTextViewText(R.id.pilot_widget_status, context.getString(statusText))
        return views
    }
}
