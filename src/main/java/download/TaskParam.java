/*
 * Holds the state of one download task: its user parameters, id, status code, listener and input
 * items, all as public mutable fields.
 */
package download;

import com.taobao.downloader.manager.task.DownloadInfo;
import downloadcore.UserParam;

import java.util.List;

/**
 * userParam 状态
 */
public class TaskParam {
    public UserParam userParam;
    public int taskId;
    public int status;
    public TaskListener listener;
    public List<DownloadInfo.Item> inputItems;

    /**
     * Prints only userParam, taskId and status; listener and inputItems are left out.
     */
    @Override
    public String toString() {
        return "TaskParam{" +
                "param=" + userParam +
                ", taskId=" + taskId +
                ", status=" + status +
                '}';
    }
}
