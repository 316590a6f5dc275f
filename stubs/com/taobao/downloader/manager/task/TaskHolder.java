// Stand-in for the downloader SDK's task holders (com.taobao.downloader.manager.task.TaskHolder): the
// messages a task manager sends its observers; two holders are equal when they hold the same task.
package com.taobao.downloader.manager.task;

public class TaskHolder {
    public DownloadInfo task;

    @Override
    public boolean equals(Object o) {
        return o instanceof TaskHolder && task != null && task.equals(((TaskHolder) o).task);
    }

    @Override
    public int hashCode() {
        return task == null ? 0 : task.hashCode();
    }

    /** Starts a download and receives its progress and result. */
    public abstract static class TaskCallback extends TaskHolder {
        public abstract void onProgress(long downloadSize);

        public abstract void onResult(DownloadInfo result);
    }

    /** Pauses a running download. */
    public static class DefaultTaskHolder extends TaskHolder {
    }

    /** Cancels a running download. */
    public static class PlainTaskHolder extends TaskHolder {
    }
}
