/*
 * Only a contract: implementations build cards and fragments on demand, and every method receives
 * what it needs to navigate or report back.
 */
package com.taobao.kepler2.kpchat.capability.pilot

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.taobao.kepler2.kpchat.common.KPChatPilotTaskFilter
import fx.Router
import ix.KPChatCardAction
import ix.KPChatCardPayload

/**
 * 聊天页接入的领航能力：消息里的任务卡片视图，以及任务详情、任务列表页。
 */
interface PilotProvider {
    /**
     * The card does not handle user actions itself; it passes them to onAction.
     */
    fun makeCreateTaskCardView(payload: KPChatCardPayload, onAction: (KPChatCardAction) -> Unit, context: Context): View

    /**
     * task is optional preloaded data alongside the id.
     */
    fun makeTaskDetailFragment(taskId: String, task: PilotTask?, router: Router): Fragment

    /**
     * filter and tasks are both optional; tasks lets the list start from data already in hand.
     */
    fun makeTaskListFragment(filter: KPChatPilotTaskFilter?, tasks: List<PilotTask>?, router: Router): Fragment
}
