/*
 * Holds logging state in static fields shared by the whole process; each printLog call overwrites
 * the same keys of one shared JSONObject, so only the latest entry is kept.
 */
package speech.voice;

import com.alibaba.fastjson.JSONObject;

public class TaskLogger {

    public static JSONObject logJson;
    public static String taskId;
    public static boolean enabled;
    public static String caseId;

    /**
     * logJson is created only here, so getInstance must run before printLog is called while
     * enabled is set.
     */
    public TaskLogger() {
        logJson = new JSONObject();

    }

    public static TaskLogger instance;

    public static TaskLogger getInstance() {
        if (instance == null) {
            instance = new TaskLogger();
        }
        return instance;
    }

    public static void printLog(String tag, String taskId, String info) {
        if (!enabled) {
            return;
        }
        // A null taskId keeps the one stored by an earlier call.
        if (taskId != null) {
            TaskLogger.taskId = taskId;
        }
        long ts = System.currentTimeMillis();
        logJson.put("tag", tag);
        logJson.put("content", info);
        logJson.put("time", ts);
        logJson.put("task_id", TaskLogger.taskId);
        logJson.put("fileName", caseId);
        logJson.toJSONString();
    }

    public static void setCaseId(String caseId) {
        TaskLogger.caseId = caseId;
    }
}
