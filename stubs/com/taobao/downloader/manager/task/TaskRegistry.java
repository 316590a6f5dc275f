// Stand-in for the downloader SDK's task registry (com.taobao.downloader.manager.task.TaskRegistry): the
// tasks requested and, per task, the requests (TaskParam) waiting for it.
package com.taobao.downloader.manager.task;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import download.TaskParam;
import downloadcore.UserParam;

public class TaskRegistry {
    /** TaskParam.status of a cancelled request. */
    public static final int STATUS_CANCELED = 2;

    public interface TaskVisitor {
        void execute(DownloadInfo task, TaskParam params);
    }

    private final Map<DownloadInfo, List<TaskParam>> tasks = new LinkedHashMap<>();

    public synchronized void addTask(List<DownloadInfo> infos, TaskParam params) {
        for (DownloadInfo info : infos) {
            List<TaskParam> list = tasks.get(info);
            if (list == null) {
                list = new ArrayList<>();
                tasks.put(info, list);
            }
            if (!list.contains(params)) {
                list.add(params);
            }
        }
    }

    /** Gives the requests with this id new user parameters. */
    public synchronized void modifyTask(int taskId, UserParam userParam) {
        for (List<TaskParam> list : tasks.values()) {
            for (TaskParam p : list) {
                if (p.taskId == taskId) {
                    p.userParam = userParam;
                }
            }
        }
    }

    /** Sets the status of the requests with this id (STATUS_CANCELED cancels them). */
    public synchronized void modifyTask(int taskId, int status) {
        for (List<TaskParam> list : tasks.values()) {
            for (TaskParam p : list) {
                if (p.taskId == taskId) {
                    p.status = status;
                }
            }
        }
    }

    public void iterator(DownloadInfo task, TaskVisitor visitor) {
        List<TaskParam> list;
        synchronized (this) {
            list = tasks.get(task);
            list = list == null ? new ArrayList<TaskParam>() : new ArrayList<>(list);
        }
        for (TaskParam p : list) {
            visitor.execute(task, p);
        }
    }

    public synchronized void removeTask(DownloadInfo task) {
        tasks.remove(task);
    }

    public synchronized void removeTask(DownloadInfo task, TaskParam params) {
        List<TaskParam> list = tasks.get(task);
        if (list != null) {
            list.remove(params);
            if (list.isEmpty()) {
                tasks.remove(task);
            }
        }
    }

    public synchronized List<TaskEntry> entries() {
        List<TaskEntry> all = new ArrayList<>();
        for (Map.Entry<DownloadInfo, List<TaskParam>> e : tasks.entrySet()) {
            for (TaskParam p : e.getValue()) {
                all.add(new TaskEntry(e.getKey(), p));
            }
        }
        return all;
    }
}
