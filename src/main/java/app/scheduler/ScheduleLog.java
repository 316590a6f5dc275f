package app.scheduler;

import android.text.TextUtils;

import com.taobao.tao.log.TLog;

public class ScheduleLog {

    /**
     * Send an error log message
     */
    public static void loge(String module, String msg) {
        // A null or empty module falls back to the tag "TSchedule_no_tag".
        TLog.loge(TextUtils.isEmpty(module) ? "TSchedule_no_tag" : module, msg);
    }

    /**
     * Send an error log message
     */
    public static void loge(String module, String msg, Throwable tr) {
       TLog.loge(TextUtils.isEmpty(module) ? "TSchedule_no_tag" : module, msg, tr);
    }
}
