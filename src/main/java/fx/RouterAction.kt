package fx

import com.taobao.kepler2.kpchat.capability.pilot.PilotTask

/**
 * KPChat 的路由目标。
 */
sealed class RouterAction {
    /** 聊天主页。 */
    object Default : RouterAction()

    /** 领航任务列表。 */
    data class TaskListRoute(val initialTasks: List<PilotTask>? = null) : RouterAction()

    /** 领航任务详情。 */
    data class TaskDetailRoute(val taskId: String, val task: PilotTask?) : RouterAction()

    /** 调试面板。 */
    object DebugRoute : RouterAction()
}
