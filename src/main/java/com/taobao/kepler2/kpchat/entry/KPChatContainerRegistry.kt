/*
 * Passes one chat container from the opener to the chat activity through a single volatile slot,
 * and binds a container's router to that activity's fragment back stack. The opener puts a
 * container. The activity takes it, or builds its own when there is none, then rebinds the router
 * so each push replaces the main container fragment and back pops the stack. Deep link paths are
 * turned into routes.
 */
package com.taobao.kepler2.kpchat.entry

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.taobao.kepler.R
import fx.Router
import fx.RouterAction
import fx.applyRouteAnimations

/**
 * 在打开 KPChat 页面的一方与 KPChatMainActivity 之间交接容器，并把深链解析为路由。
 */
object KPChatContainerRegistry {

    /**
     * Holds at most one container: a second put before a take overwrites the first.
     */
    @Volatile
    private var pending: KPChatContainer? = null

    fun putPendingContainer(container: KPChatContainer) {
        pending = container
    }

    /** 取走待交接的容器；没有时返回 null。 */
    fun takePendingContainer(): KPChatContainer? {
        // Read then clear makes the hand-off one-shot. A second take returns null unless another
        // container was put in between.
        val container = pending
        pending = null
        return container
    }

    /** 应用自己的容器，路由在 [activity] 里压栈 / 回退（没有交接来的容器时用）。 */
    fun buildAutonomousContainer(activity: FragmentActivity): KPChatContainer =
        rebindRouterToActivity(activity, KPChatAppContainer.create(activity, object : Router {
            // No-op router that only lets the app container be created; rebindRouterToActivity
            // swaps it out right away.
            override fun push(action: RouterAction) {}
            override fun popIfPossible(): Boolean = false
        }))

    /** 让容器的路由在 [activity] 的 kpchat_main_container 里压栈 / 回退。 */
    fun rebindRouterToActivity(activity: FragmentActivity, container: KPChatContainer): KPChatContainer {
        // lateinit because push needs the rebound container, and that only exists after withRouter
        // has received this router.
        lateinit var rebound: KPChatContainer
        val router = object : Router {
            override fun push(action: RouterAction) {
                activity.supportFragmentManager.beginTransaction()
                    .applyRouteAnimations(action, true)
                    .replace(R.id.kpchat_main_container, rebound.createFragment(action))
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
            }

            override fun popIfPossible(): Boolean {
                val fm = activity.supportFragmentManager
                // With an empty back stack it returns false, so the caller handles back itself.
                if (fm.backStackEntryCount == 0) return false
                fm.popBackStack()
                return true
            }
        }
        // Every push goes through the container returned here, so fragments are created by the
        // copy that carries the activity router.
        rebound = container.withRouter(router)
        return rebound
    }

    /**
     * 深链 …/taskList、…/taskDetail?taskId=…、…/debug 对应各路由页，其余路径为聊天主页。
     */
    fun routeFromDeepLink(uri: Uri): RouterAction {
        return when (uri.lastPathSegment) {
            "taskList" -> RouterAction.TaskListRoute()
            "taskDetail" -> {
                val taskId = uri.getQueryParameter("taskId")
                // A missing or empty taskId falls back to the chat home. For example,
                // taskDetail?taskId= gives Default.
                if (taskId.isNullOrEmpty()) RouterAction.Default else RouterAction.TaskDetailRoute(taskId, null)
            }
            "debug" -> RouterAction.DebugRoute
            else -> RouterAction.Default
        }
    }
}
