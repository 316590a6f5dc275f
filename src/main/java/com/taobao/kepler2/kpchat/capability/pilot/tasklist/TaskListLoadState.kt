/*
 * The list fragment redraws on each state: Ready becomes task rows, Error becomes a tappable retry
 * text, and Idle shows nothing.
 */
package com.taobao.kepler2.kpchat.capability.pilot.tasklist

/**
 * 任务列表页的加载状态：未开始、可展示、出错（带提示文案）。
 */
sealed class TaskListLoadState {
    object Idle : TaskListLoadState()
    data class Ready(val state: TaskListUiState) : TaskListLoadState()
    data class Error(val message: String) : TaskListLoadState()
}
