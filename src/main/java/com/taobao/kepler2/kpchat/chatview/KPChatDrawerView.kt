/*
 * Builds the session drawer in code. Fixed rows for new session, all tasks and close sit around a
 * weighted scroll list, and configure refills that list from a snapshot. Taps and long presses
 * only call the callbacks registered through the setters. The view itself changes no sessions.
 */
package com.taobao.kepler2.kpchat.chatview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.taobao.kepler.R

/**
 * 历史会话抽屉：新建会话、全部任务、按时间排列的历史会话（点按打开，长按删除）和关闭。
 */
class KPChatDrawerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Each callback is null until its setter runs, and until then a tap on its row does nothing.
     */
    private var onDismiss: (() -> Unit)? = null
    private var onNewSession: (() -> Unit)? = null
    private var onAllTasks: (() -> Unit)? = null
    private var onSelectSession: ((String) -> Unit)? = null
    private var onLongPressSession: ((String) -> Unit)? = null

    private val sessionList = LinearLayout(context).apply { orientation = VERTICAL }

    init {
        orientation = VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.kpchat_background))
        addView(row(context.getString(R.string.kpchat_drawer_new_session)) { onNewSession?.invoke() })
        addView(row(context.getString(R.string.kpchat_taskbar_all_tasks)) { onAllTasks?.invoke() })
        // A height of 0 with weight 1 lets the session list fill the space left between the fixed
        // rows, which keeps close at the bottom.
        addView(ScrollView(context).apply { addView(sessionList) }, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(row(context.getString(R.string.kpchat_drawer_close)) { onDismiss?.invoke() })
    }

    fun configure(snapshot: DrawerSessionsSnapshot) {
        // Each configure replaces all session rows, so repeated snapshots do not add duplicates.
        sessionList.removeAllViews()
        snapshot.sessions.forEach { session ->
            val item = row(session.title) { onSelectSession?.invoke(session.contextId) }
            // Only the row whose contextId equals the active one is selected. A null active id
            // selects none.
            item.isSelected = session.contextId == snapshot.activeContextId
            item.setOnLongClickListener {
                onLongPressSession?.invoke(session.contextId)
                // Returning true consumes the long press, so no click fires after it.
                true
            }
            sessionList.addView(item)
        }
    }

    fun setOnDismiss(callback: () -> Unit) { onDismiss = callback }
    fun setOnNewSession(callback: () -> Unit) { onNewSession = callback }
    fun setOnAllTasks(callback: () -> Unit) { onAllTasks = callback }
    fun setOnSelectSession(callback: (String) -> Unit) { onSelectSession = callback }
    fun setOnLongPressSession(callback: (String) -> Unit) { onLongPressSession = callback }

    private fun row(text: String, onTap: () -> Unit): TextView = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER_VERTICAL
        // 16dp of padding, converted to pixels with the screen density.
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
        setOnClickListener { onTap() }
    }
}
