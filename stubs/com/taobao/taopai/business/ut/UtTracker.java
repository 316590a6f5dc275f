// Stand-in for the video SDK's UT tracker of the album, clip and preview pages: page names and events go to the UT stand-in (the log).
package com.taobao.taopai.business.ut;

import android.app.Activity;
import android.view.MotionEvent;

import com.taobao.drabelor.business.common.model.DrabelorParams;

import java.util.HashMap;
import java.util.Map;

public class UtTracker {

    public static final UtTracker TRACKER = new UtTracker();

    public void onActivityResume(Activity activity, DrabelorParams params) {
        UtReporter.updatePageName(activity, activity.getClass().getSimpleName());
    }

    public void onActivityPause(Activity activity) {
    }

    public void onCancelVideo(DrabelorParams params) {
        send("cancel_video", null);
    }

    public void onCompleteVideo(DrabelorParams params) {
        send("complete_video", null);
    }

    public void onTimeLine(DrabelorParams params) {
        send("time_line", null);
    }

    public void onSizeVideo(DrabelorParams params, int scope) {
        send("size_video", String.valueOf(scope));
    }

    public void onImageUploadSuccess(String path) {
        send("image_upload_success", path);
    }

    public void onImageUploadError(Throwable error, String path) {
        send("image_upload_error", path + ": " + error);
    }

    public void onPointerDownInvalidPointerCount(MotionEvent event) {
        send("pointer_down_invalid_pointer_count", String.valueOf(event.getPointerCount()));
    }

    public static void click(String page, Map<String, String> args, String control, String... values) {
        Map<String, String> hit = args == null ? new HashMap<String, String>() : new HashMap<>(args);
        hit.put("page", page);
        hit.put("control", control);
        for (int i = 0; values != null && i < values.length; i++) {
            hit.put("arg" + (i + 1), values[i]);
        }
        UtReporter.send(hit);
    }

    private static void send(String event, String arg) {
        Map<String, String> hit = new HashMap<>();
        hit.put("event", event);
        if (arg != null) {
            hit.put("arg1", arg);
        }
        UtReporter.send(hit);
    }
}
