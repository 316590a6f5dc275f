/*
 * Builds the pilot task list screen in code: a row of filter tabs over a scrolling list that is
 * redrawn from a view model's state flow. Its inputs arrive only through newInstance, which sets
 * plain fields, so a fragment the system recreated has no service and shows a failure text. A view
 * model is created for each view, given the initial tasks, started with load after the optional
 * filter is applied, and disposed when the view is destroyed.
 */
package com.taobao.kepler2.kpchat.capability.pilot.tasklist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.taobao.kepler2.kpchat.capability.pilot.PilotService
import com.taobao.kepler2.kpchat.capability.pilot.PilotTask
import com.taobao.kepler2.kpchat.common.KPChatPilotTaskFilter
import fx.Router
import fx.RouterAction
import kotlinx.coroutines.launch

/** 领航任务列表页：筛选 Tab 与任务行，点行打开任务详情。 */
class KPChatPilotTaskListFragment : Fragment() {
    /**
     * Only newInstance sets these fields, and none of them survive when the fragment is recreated
     * through its no-arg constructor.
     */
    private var filter: KPChatPilotTaskFilter? = null
    private var tasks: List<PilotTask>? = null
    private var service: PilotService? = null
    private var router: Router? = null
    private var viewModel: KPChatPilotTaskListViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val tabs = LinearLayout(context)
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // A list the system rebuilt (e.g. gone back to after a rotation) has no service: it says so instead of staying empty.
        val vm = KPChatPilotTaskListViewModel(service ?: return root.apply { addView(TextView(context).apply { text = "加载失败" }) }, tasks)
        viewModel = vm
        // One tab for each filter value, labelled with the enum constant's name.
        KPChatPilotTaskFilter.values().forEach { f ->
            tabs.addView(TextView(context).apply {
                text = f.name
                setPadding(24, 16, 24, 16)
                setOnClickListener { vm.selectFilter(f) }
            })
        }
        root.addView(tabs)
        root.addView(ScrollView(context).apply { addView(list) })
        viewLifecycleOwner.lifecycleScope.launch {
            vm.state.collect { state ->
                list.removeAllViews()
                when (state) {
                    is TaskListLoadState.Ready -> state.state.tasks.forEach { task ->
                        list.addView(TextView(context).apply {
                            text = "${task.itemName}  ${task.status.name}"
                            setPadding(24, 24, 24, 24)
                            // The route carries the tapped task object as well as its id.
                            setOnClickListener { router?.push(RouterAction.TaskDetailRoute(task.id, task)) }
                        })
                    }
                    is TaskListLoadState.Error -> list.addView(TextView(context).apply {
                        text = state.message
                        // Tapping the error text asks the view model to load again.
                        setOnClickListener { vm.retry() }
                    })
                    else -> {}
                }
            }
        }
        // The initial filter is selected before the first load starts.
        filter?.let { vm.selectFilter(it) }
        vm.load()
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model lives as long as the view does. The next onCreateView makes a new one.
        viewModel?.dispose()
        viewModel = null
    }

    companion object {
        /**
         * Callers must use this factory. A fragment built any other way has no service and shows
         * only the failure text.
         */
        fun newInstance(filter: KPChatPilotTaskFilter?, tasks: List<PilotTask>?, service: PilotService, router: Router): KPChatPilotTaskListFragment =
            KPChatPilotTaskListFragment().also {
                it.filter = filter
                it.tasks = tasks
                it.service = service
                it.router = router
            }
    }
}
