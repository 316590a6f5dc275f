// Stand-in for the downloader SDK's task selector (com.taobao.downloader.manager.task.schedule.TaskSelector):
// picks the tasks that may run now from the ranked waiting list.
package com.taobao.downloader.manager.task.schedule;

import com.taobao.downloader.manager.task.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

public class TaskSelector {
    /** Downloads running at the same time. */
    public static final int MAX_RUNNING = 3;

    public static List<DownloadInfo> select(List<DownloadInfo> ranked) {
        return new ArrayList<>(ranked.subList(0, Math.min(MAX_RUNNING, ranked.size())));
    }
}
