// Stand-in for the downloader SDK's task ranker (com.taobao.downloader.manager.task.TaskRanker): sorts the
// registered tasks into finished, failed, cancelled, network-blocked and to-download lists.
package com.taobao.downloader.manager.task;

import com.taobao.downloader.manager.TaskManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import download.TaskParam;

public class TaskRanker {
    private final TaskRegistry registry;

    /** Failed tasks kept back until the network changes or the task is added again. */
    public Set<DownloadInfo> holdTasks = Collections.synchronizedSet(new HashSet<DownloadInfo>());
    public List<DownloadInfo> successList = new ArrayList<>();
    public List<DownloadInfo> failList = new ArrayList<>();
    /** Waiting tasks, highest priority first. */
    public List<DownloadInfo> todownList = new ArrayList<>();
    public List<TaskEntry> canceledList = new ArrayList<>();
    public List<TaskEntry> networkLimitList = new ArrayList<>();

    public TaskRanker(TaskRegistry registry) {
        this.registry = registry;
    }

    public void rank(TaskManager.NetworkStatus status) {
        successList.clear();
        failList.clear();
        todownList.clear();
        canceledList.clear();
        networkLimitList.clear();
        final List<Integer> priorities = new ArrayList<>();
        for (TaskEntry entry : registry.entries()) {
            DownloadInfo task = entry.task;
            TaskParam param = entry.taskParam;
            if (param.status == TaskRegistry.STATUS_CANCELED) {
                canceledList.add(entry);
            } else if (task.success) {
                addOnce(successList, task);
            } else if (task.errorCode != 0) {
                addOnce(failList, task);
            } else if (holdTasks.contains(task)) {
                // waits
            } else if (param.userParam != null && (param.userParam.network & status.netType) == 0) {
                networkLimitList.add(entry);
            } else {
                int priority = param.userParam == null ? 0 : param.userParam.priority;
                int at = todownList.indexOf(task);
                if (at >= 0) {
                    if (priority <= priorities.get(at)) {
                        continue;
                    }
                    todownList.remove(at);
                    priorities.remove(at);
                }
                int i = 0;
                while (i < priorities.size() && priorities.get(i) >= priority) {
                    i++;
                }
                todownList.add(i, task);
                priorities.add(i, priority);
            }
        }
    }

    private static void addOnce(List<DownloadInfo> list, DownloadInfo task) {
        if (!list.contains(task)) {
            list.add(task);
        }
    }
}
