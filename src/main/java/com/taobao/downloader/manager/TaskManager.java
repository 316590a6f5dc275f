/*
 * Schedules registered download tasks and announces start, pause and cancel commands to its
 * observers. Adding or modifying tasks updates the registry on a worker and then calls sortTasks.
 * That queues a pass on a serial executor which ranks all tasks against the current network status
 * and acts on the ranker's lists: results for finished and failed tasks, starts for selected ones,
 * cancellations, and pauses for tasks the network or the selection no longer allows. runningTasks
 * holds what the previous pass started, so each pass compares it with the new selection to decide
 * what to start or stop. Results from a download come back through TaskDownloadCallback, which
 * usually triggers a fresh pass.
 */
package com.taobao.downloader.manager;

import android.content.Context;

import download2.DownloadListener;
import download.TaskParam;
import downloadcore.UserParam;
import com.taobao.downloader.manager.task.DownloadInfo;
import com.taobao.downloader.manager.task.TaskEntry;
import com.taobao.downloader.manager.task.TaskHolder;
import com.taobao.downloader.manager.task.TaskRanker;
import com.taobao.downloader.manager.task.TaskRegistry;
import com.taobao.downloader.manager.task.schedule.SerialExecutor;
import com.taobao.downloader.manager.task.schedule.TaskSelector;
import com.taobao.downloader.util.DownloadLog;
import com.taobao.downloader.util.DownloadUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Set;

/**
 * Observers receive a TaskDownloadCallback to start a download, a DefaultTaskHolder to pause one
 * and a PlainTaskHolder to cancel one.
 */
public class TaskManager extends Observable implements NetworkManager.NetChangeListener {

    /**
     * Tasks started by the last dispatch pass; membership checks use DownloadInfo equality.
     */
    private List<DownloadInfo> runningTasks = new ArrayList<DownloadInfo>();

    private TaskRegistry taskRegistry;

    private TaskRanker taskState;

    private SerialExecutor executor;

    private TaskSelector taskSelector;

    private NetworkManager networkManager;


    public TaskManager(Context ctx) {

        this.taskRegistry = new TaskRegistry();
        this.executor = new SerialExecutor();
        this.taskSelector = new TaskSelector();
        this.taskState = new TaskRanker(taskRegistry);

        networkManager = NetworkManager.getInstance(ctx);
        // Registers this manager as the only network listener and replaces any earlier one.
        networkManager.setNetChangeListener(this);
    }


    public void addTask(List<DownloadInfo> tasks, final TaskParam params) {
        DownloadLog.debug("api", " invoke add task api {}", tasks);

        final List<DownloadInfo> infos = tasks;
        DownloadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Re-adding a task takes it out of the hold set, so the next ranking can consider
                // it again.
                taskState.holdTasks.removeAll(infos);

                taskRegistry.addTask(infos, params);

                // Input items supplied by the caller are kept; otherwise they are filled with the
                // items of the added tasks, in order.
                if(params.inputItems == null){
                    params.inputItems = new ArrayList();
                    for (DownloadInfo info : infos) {
                        params.inputItems.add(info.item);
                    }
                }

                sortTasks();
            }
        }, true);


    }

    public void modifyTask(final int taskId, final UserParam params) {

        DownloadUtils.execute(new Runnable() {
            @Override
            public void run() {
                taskRegistry.modifyTask(taskId, params);

                sortTasks();
            }
        }, true);
    }

    public void modifyTask(final int taskId, final int value) {

        DownloadUtils.execute(new Runnable() {
            @Override
            public void run() {
                taskRegistry.modifyTask(taskId, value);

                sortTasks();
            }
        }, true);
    }

    private void sortTasks() {

        // Queued on the serial executor rather than run inline, so passes requested by API calls,
        // download results, network changes and limit answers all go through one executor.
        executor.submit(new Runnable() {
            @Override
            public void run() {

                long diffValue = System.currentTimeMillis();
                taskState.rank(networkManager.getNetworkStatus());
                DownloadLog.debug("tm", " perf time sort list {}", System.currentTimeMillis() - diffValue);
                dispatchTasks();
                DownloadLog.debug("tm", " perf time total {}", System.currentTimeMillis() - diffValue);
            }
        });
    }

    private void dispatchTasks() {
        DownloadLog.debug("taskMgr", taskState.todownList.size() + " task to download");

        //1、success 任务
        if (!taskState.successList.isEmpty()) {
            // Every listener registered for a finished task gets the result before the task leaves
            // the registry.
            for (final DownloadInfo task : taskState.successList) {
                taskRegistry.iterator(task, new TaskRegistry.TaskVisitor() {
                    @Override
                    public void execute(DownloadInfo task, TaskParam params) {
                        params.listener.onResult(task);
                    }
                });

                taskRegistry.removeTask(task);
            }
        }

        //2、failed 任务
        if (!taskState.failList.isEmpty()) {
            final List<TaskEntry> toRemove = new ArrayList<TaskEntry>();
            for (final DownloadInfo task : taskState.failList) {
                taskRegistry.iterator(task, new TaskRegistry.TaskVisitor() {
                    @Override
                    public void execute(DownloadInfo currentTask, TaskParam params) {
                        // Conditions 0 and 1 both deliver the failure and drop the entry.
                        // Condition 2 keeps the task registered for a retry, parks it in holdTasks
                        // unless its error code is -17, and clears its status. Any other value
                        // leaves the task untouched.
                        if (params.userParam.callbackCondition == 0) {
                            //回调
                            params.listener.onResult(currentTask);

                            toRemove.add(new TaskEntry(currentTask, params));
                        } else if (1 == params.userParam.callbackCondition) {
                            params.listener.onResult(currentTask);

                            toRemove.add(new TaskEntry(currentTask, params));
                        } else if (2 == params.userParam.callbackCondition) {
                            if (currentTask.errorCode != -17) {
                                taskState.holdTasks.add(currentTask);
                            }

                            currentTask.success = false;
                            currentTask.errorCode = 0;
                            currentTask.errorMsg = "";
                        }
                    }
                });
            }

            // Entries are removed only after every failed task has been visited, so the registry
            // is not altered while its iterator visits entries.
            for (TaskEntry entry : toRemove) {
                taskRegistry.removeTask(entry.task, entry.taskParam);
            }
        }

        //3、下载任务的启动
        List<DownloadInfo> currentDownList = startTasks(taskState.todownList);

        //4、相关任务取消。
        cancelTasks(taskState.canceledList);

        //5、流量下载管理
        checkNetworkLimits(currentDownList);

        //6、只保留正在running的结果
        runningTasks.clear();
        // Replaced only after the start, cancel and limit steps, which all compare against the
        // previous pass's list.
        runningTasks.addAll(currentDownList);
    }

    private List<DownloadInfo> startTasks(List<DownloadInfo> prepareDown) {
        List<DownloadInfo> currentDownList = TaskSelector.select(prepareDown);
        for (final DownloadInfo task : currentDownList) {
            // A task that is already running from the previous pass is not announced again, but
            // its listeners still get the state change below on every pass.
            if (!runningTasks.contains(task)) {
                setChanged();
                notifyObservers(new TaskDownloadCallback(task));
                DownloadLog.debug("tm", " {} task is to start", task.item);
            } else {
                DownloadLog.debug("tm", " {} task is already running, no need to start again", task.item);
            }
            taskRegistry.iterator(task, new TaskRegistry.TaskVisitor() {
                @Override
                public void execute(DownloadInfo currentTask, TaskParam params) {
                    params.listener.onDownloadStateChange(currentTask.item.url, true);
                }
            });
        }

        return currentDownList;
    }

    private void cancelTasks(List<TaskEntry> unRegister){
        for (TaskEntry task : unRegister) {
            // Only a running task needs the cancel notice. In either case the caller receives a
            // fresh result with error code -16 and only the item set, and its registry entry is
            // removed.
            if (runningTasks.contains(task.task)) {
                runningTasks.remove(task.task);
                TaskHolder.PlainTaskHolder taskHolder = new TaskHolder.PlainTaskHolder();
                taskHolder.task = task.task;
                setChanged();
                notifyObservers(taskHolder);
                DownloadLog.debug("tm", " {} task is already running, need to cancel it", task.task.item);
            } else {
                DownloadLog.debug("tm", " {} task is not running, need to callback it", task.task.item);
            }

            //异常返回
            DownloadInfo res = new DownloadInfo();
            res.errorCode = -16;
            res.success = false;
            res.item = task.task.item;
            task.taskParam.listener.onResult(res);

            taskRegistry.removeTask(task.task, task.taskParam);
        }
    }


    private void checkNetworkLimits(List<DownloadInfo> currentDownList) {
        // A set, so a parameter shared by several limited tasks is asked only once.
        Set<TaskParam> askNetLimitParams = new HashSet<TaskParam>();
        for (TaskEntry task : taskState.networkLimitList) {
            // A running task hit by the network limit is paused and its listeners are told it
            // stopped; a waiting one only leads to a question if its user parameters allow asking.
            if (runningTasks.contains(task.task)) {
                TaskHolder.DefaultTaskHolder taskHolder = new TaskHolder.DefaultTaskHolder();
                taskHolder.task = task.task;
                setChanged();
                notifyObservers(taskHolder);
                task.taskParam.listener.onDownloadStateChange(task.task.item.url, false);
            } else {
                //判断是否需要询问
                if (task.taskParam.userParam.askIfNetLimit) {
                    askNetLimitParams.add(task.taskParam);
                }
            }
            DownloadLog.debug("tm", " {} task is not allow running ...", task.task.item);
        }
        // Any running task missing from the new selection is paused as well, unless it already
        // succeeded.
        for (DownloadInfo task : runningTasks) {
            if (!currentDownList.contains(task)) {
                if (task == null || task.success) {
                    continue;
                }
                TaskHolder.DefaultTaskHolder taskHolder = new TaskHolder.DefaultTaskHolder();
                taskHolder.task = task;
                setChanged();
                notifyObservers(taskHolder);
                DownloadLog.debug("tm", " {} task is to stop...", task.item);
                DownloadLog.debug("tm", " {} currentDownList list is", currentDownList);
            }
        }

        //询问流量下载
        for (TaskParam param : askNetLimitParams) {
            DownloadLog.debug("tm", " to ask if can change network {}", param);
            param.listener.onNetworkLimit(
                    networkManager.getNetworkStatus().netType,
                    param.userParam,
                    new DownloadListener.ParamsChangeListener() {
                        @Override
                        public void hasChangeParams(boolean askResult) {
                            // A positive answer triggers a new pass so the changed parameters take
                            // effect; a negative one leaves things as they are.
                            if (askResult) {
                                DownloadLog.debug("tm", " ask result is {}", askResult);
                                sortTasks();
                            }
                        }
                    });
        }
    }

    @Override
    public void onChange(NetworkStatus networkStatus) {
        DownloadLog.debug("network", "receiver netstatus change event ");
        // Losing the connection (type 0) does nothing; any other type releases the held tasks and
        // ranks again.
        if (networkStatus.netType == 0) {
            //do nothing
        } else {
            taskState.holdTasks.clear();
            sortTasks();
        }
    }

    public static class NetworkStatus{
        public int netType;

        public int bandWidth;

        /**
         * For example, a bandwidth of 20 gives 3, 12 gives 2, and 8 or less gives 1.
         */
        public int getBandWidthStep(){
            //maps the bandwidth value to a step from 1 to 3
            return bandWidth > 16 ? 3 : (bandWidth <= 16 && bandWidth > 8 ? 2 : 1);
        }
    }


    private class TaskDownloadCallback extends TaskHolder.TaskCallback {

        public TaskDownloadCallback(DownloadInfo task) {
            this.task = task;
        }

        @Override
        public void onProgress(final long progress) {
            // Progress is passed on to every listener registered for this task.
            taskRegistry.iterator(task, new TaskRegistry.TaskVisitor() {
                @Override
                public void execute(DownloadInfo task, TaskParam params) {
                    params.listener.onProgress(progress);
                }
            });
        }

        @Override
        public void onResult(DownloadInfo result) {
            DownloadLog.debug("tm", " on dm result {} ", result);

            // Dropped from runningTasks, so a later pass treats the task as not running.
            runningTasks.remove(result);

            // An error code of -17 is reported to monitoring with code 30, rewritten to 10 with an
            // empty message, and does not trigger a new pass; every other result does trigger one.
            if (result.errorCode == -17) {
                DownloadUtils.monitorFail("dd", result.item.url, "30", "");

                result.errorCode = 10;
                result.errorMsg = "";
            } else {
                sortTasks();
            }
        }

    }

}
