// Stand-in for the downloader SDK's task entry (com.taobao.downloader.manager.task.TaskEntry): one task
// together with one request's parameters.
package com.taobao.downloader.manager.task;

import download.TaskParam;

public class TaskEntry {
    public DownloadInfo task;
    public TaskParam taskParam;

    public TaskEntry(DownloadInfo task, TaskParam taskParam) {
        this.task = task;
        this.taskParam = taskParam;
    }
}
