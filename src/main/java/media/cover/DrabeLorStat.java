/*
 * Sends analytics hits for the media SDK through the default UT tracker, and for some outcomes
 * also commits an AppMonitor alarm under page "Page_DrabeLor". Each method builds a
 * UTCustomHitBuilder named for its event, sets the event page "DrabeLorSDK", copies its arguments
 * in as string properties and sends the hit. Numbers and booleans are turned into strings first.
 * The error, image-edit, media-export, race-init and video-merge success or failure methods follow
 * the hit with commitFail or commitSuccess, so the same outcome also feeds an alarm. No method
 * keeps state.
 */
package media.cover;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.List;
import java.util.Map;

import app.config3.DrabelorConfig;
import device.DeviceScore;

public class DrabeLorStat {

    /** A record page was created for the params' business line and scene. */
    public static void statCreate(com.taobao.drabelor.business.common.model.DrabelorParams params) {
        Map<String, String> properties = new java.util.HashMap<>();
        // A null params still sends the hit, just with an empty property map.
        if (params != null) {
            properties.put("bizLine", params.bizLine);
            properties.put("bizScene", params.bizScene);
        }
        custom("Record", "create", properties);
    }

    /**
     * Generic event: arg1 becomes the event name and arg2 is stored as _field_arg2. A null
     * properties map sends the hit with only those fields.
     */
    public static void custom(String arg1, String arg2, Map<String, String> properties) {
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(arg1);
        builder.setEventPage("DrabeLorSDK");
        builder.setProperty("_field_arg2", arg2);

        if (properties != null) {
            builder.setProperties(properties);
        }
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    /**
     * Camera start-up timings are sent together with the device score, which is read at the moment
     * of sending.
     */
    public static void statCameraTime(long open_time, long surface_time, long total_time) {
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("camera_init_time");
        builder.setEventPage("DrabeLorSDK");
        builder.setProperty("open_time", String.valueOf(open_time));
        builder.setProperty("surface_time", String.valueOf(surface_time));
        builder.setProperty("total_time", String.valueOf(total_time));
        builder.setProperty("device_score", String.valueOf(DeviceScore.getDeviceScore()));
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    /**
     * Minimal hit: event "stat_code" with arg2 as its only custom property.
     */
    public static void statCodeHit(String arg2) {
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("stat_code");
        builder.setEventPage("DrabeLorSDK");
        builder.setProperty("_field_arg2", arg2);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    /**
     * Sends the error both as a "Tp_Error" hit and as an alarm failure whose monitor point is
     * arg2, with error as the alarm error code and detail as its message.
     */
    public static void statError(String arg2, String error, String detail) {
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("Tp_Error");
        builder.setEventPage("DrabeLorSDK");
        builder.setProperty("_field_arg2", arg2);
        builder.setProperty("error", error);
        builder.setProperty("detail", detail);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        AppMonitor.Alarm.commitFail("Page_DrabeLor", arg2, error, detail);
    }

    /**
     * The alarm uses the fixed monitor point "image_edit" and an empty error code, so only
     * errorMsg tells failures apart there. The hit also keeps the described text.
     */
    public static void statImageEditError(String described, String errorMsg) {
        UTHitBuilders.UTCustomHitBuilder customBuilder = new UTHitBuilders.UTCustomHitBuilder("image_edit_error");
        customBuilder.setEventPage("DrabeLorSDK");
        customBuilder.setProperty("_field_arg2", described);
        customBuilder.setProperty("_field_arg3", errorMsg);
        UTAnalytics.getInstance().getDefaultTracker().send(customBuilder.build());
        AppMonitor.Alarm.commitFail("Page_DrabeLor", "image_edit", "", errorMsg);
    }

    /**
     * Booleans are sent as "1" or "0". A null throwable gives an empty error; otherwise the full
     * stack trace text is sent.
     */
    public static void statLibStatResult(String libName, boolean isRemote, boolean isSuccess, Throwable th) {
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("tp_lib_so_load");
        builder.setEventPage("DrabeLorSDK");
        builder.setProperty("libName", libName);
        builder.setProperty("isRemote", isRemote ? "1" : "0");
        builder.setProperty("isSuccess", isSuccess ? "1" : "0");
        builder.setProperty("error", th != null ? Log.getStackTraceString(th) : "");
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    /**
     * Failure path of a media export: the hit carries business fields, size, duration and
     * dimensions plus the error code, subcode and message. scene goes to biz_line and business to
     * biz_scene, and mime is written both as media_type and as mime.
     */
    public static void statMediaExportFail(String scene, String business, String promotionId,
                                           String mime, String errorCode, String errorSubcode,
                                           String errorMsg, long duration, long size, int width, int height, Map<String, String> ext) {
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("media_upload");
        builder.setEventPage("DrabeLorSDK");
        builder.setProperty("_field_event_id", "2101");
        builder.setProperty("_field_arg1", "media_upload");
        builder.setProperty("media_type", mime);
        builder.setProperty("result", "fail");
        builder.setProperty("biz_line", scene);
        builder.setProperty("biz_scene", business);
        builder.setProperty("biz_code", promotionId);
        builder.setProperty("size", String.valueOf(size));
        builder.setProperty("error_code", errorCode);
        builder.setProperty("error_subcode", errorSubcode);
        builder.setProperty("error_msg", errorMsg);
        builder.setProperty("mime", mime);
        builder.setProperty("time", String.valueOf(duration));
        builder.setProperty("height", String.valueOf(height));
        builder.setProperty("width", String.valueOf(width));
        // ext entries are added after the fixed fields; a null ext adds nothing.
        if (ext != null) {
            builder.setProperties(ext);
        }

        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());

        // The alarm's dimension argument is a JSON string holding only cost_time, for example
        // {"cost_time":1500} for a duration of 1500.
        JSONObject args = new JSONObject();
        args.put("cost_time", duration);
        // Only a mime exactly equal to "video" picks "video_upload"; anything else, such as
        // "video/mp4" or null, falls to "img_upload".
        AppMonitor.Alarm.commitFail("Page_DrabeLor", TextUtils.equals("video", mime) ? "video_upload" : "img_upload", args.toJSONString(), errorCode, errorMsg);

    }

    /**
     * Success counterpart of statMediaExportFail: the same fields with result "succeed" and no
     * error fields, ending in commitSuccess with the same choice of monitor point.
     */
    public static void statMediaExportSuccess(String scene, String business, String promotionId, String mime, long size, long duration, int width, int height, Map<String, String> ext) {
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("media_upload");
        builder.setEventPage("DrabeLorSDK");
        builder.setProperty("_field_event_id", "2101");
        builder.setProperty("_field_arg1", "media_upload");
        builder.setProperty("media_type", mime);
        builder.setProperty("result", "succeed");
        builder.setProperty("biz_line", scene);
        builder.setProperty("biz_scene", business);
        builder.setProperty("biz_code", promotionId);
        builder.setProperty("size", String.valueOf(size));
        builder.setProperty("mime", mime);
        builder.setProperty("time", String.valueOf(duration));
        builder.setProperty("height", String.valueOf(height));
        builder.setProperty("width", String.valueOf(width));
        if (ext != null) {
            builder.setProperties(ext);
        }

        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());

        JSONObject args = new JSONObject();
        args.put("cost_time", duration);
        AppMonitor.Alarm.commitSuccess("Page_DrabeLor", TextUtils.equals("video", mime) ? "video_upload" : "img_upload", args.toJSONString());

    }

    /**
     * Hit named "no_bizScene" carrying arg2 as its only custom property, with no alarm.
     */
    public static void statNoBizScene(String arg2) {
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("no_bizScene");
        builder.setEventPage("DrabeLorSDK");
        builder.setProperty("_field_arg2", arg2);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    /**
     * Reports the camera frame rates sampled in info. A null or empty list sends nothing, which
     * also keeps the average below from dividing by zero.
     */
    public static void statRaceFps(String bizScene, String newDeviceScore, List<Integer> info, int lensType) {
        if (info == null || info.isEmpty()) {
            return;
        }

        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("camera_fps");
        builder.setEventPage("DrabeLorSDK");
        builder.setProperty("biz_scene", bizScene);
        builder.setProperty("camera_face", String.valueOf(lensType));
        builder.setProperty("new_device_score", newDeviceScore);
        builder.setProperty("ai_buffering_score", String.valueOf(DrabelorConfig.getAiBufferingDeviceScore()));
        builder.setProperty("device_level", String.valueOf(DeviceScore.getDeviceLevel()));
        builder.setProperty("device_score", String.valueOf(DeviceScore.getDeviceScore()));
        // The raw samples go out as a JSON array string, for example "[30,28,27]".
        builder.setProperty("_field_arg2", JSON.toJSONString(info));
        int total = 0;
        // Each element is unboxed when added, so the list must hold no null entries.
        for (Integer i : info) {
            total += i;
        }
        // Integer division truncates the average: for 30, 28 and 27 the total of 85 divided by 3
        // gives 28.
        builder.setProperty("fps_avg", String.valueOf(total / info.size()));
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    /**
     * The throwable must not be null, because its message is read for the alarm. The hit gets the
     * full stack trace, while the alarm gets only the message with an empty error code.
     */
    public static void statRaceInitError(Throwable throwable) {
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("race_init_error");
        builder.setEventPage("DrabeLorSDK");
        builder.setProperty("msg", Log.getStackTraceString(throwable));
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        AppMonitor.Alarm.commitFail("Page_DrabeLor", "race_init", "", throwable.getMessage());
    }

    /**
     * A copy failure during a merge is sent as a "video_merge" hit with event "copy_fail" and no
     * alarm.
     */
    public static void statVideoMergeCopyQFailFail(String error) {
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("video_merge");
        builder.setEventPage("DrabeLorSDK");
        builder.setProperty("event", "copy_fail");
        builder.setProperty("error", error);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    /**
     * Records a merge with event "direct"; unlike the succeed and fail events, it sends no alarm.
     */
    public static void statVideoMergeDirect(String scene, String business) {
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("video_merge");
        builder.setEventPage("DrabeLorSDK");
        builder.setProperty("event", "direct");
        builder.setProperty("biz_line", scene);
        builder.setProperty("biz_scene", business);
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    /**
     * Shorter form that passes an empty error message to the full failure report.
     */
    public static void statVideoMergeFail(String scene, String business, String errorCode, long duration) {
        statVideoMergeFail(scene, business, errorCode, "", duration);
    }

    /**
     * The alarm point is "video_transfer" although the hit is named "video_merge". The success is
     * committed with no dimension argument.
     */
    public static void statVideoMergeSuccess(String scene, String business, long duration) {
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("video_merge");
        builder.setEventPage("DrabeLorSDK");
        builder.setProperty("event", "succeed");
        builder.setProperty("biz_line", scene);
        builder.setProperty("biz_scene", business);
        builder.setProperty("time", String.valueOf(duration));
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        AppMonitor.Alarm.commitSuccess("Page_DrabeLor", "video_transfer");

    }

    /**
     * The hit carries the code, message and duration, while the alarm failure on "video_transfer"
     * carries the code and message but not the duration.
     */
    public static void statVideoMergeFail(String scene, String business, String errorCode, String errorMsg, long duration) {
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("video_merge");
        builder.setEventPage("DrabeLorSDK");
        builder.setProperty("event", "fail");
        builder.setProperty("biz_line", scene);
        builder.setProperty("biz_scene", business);
        builder.setProperty("error_code", errorCode);
        builder.setProperty("error_msg", errorMsg);
        builder.setProperty("time", String.valueOf(duration));
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        AppMonitor.Alarm.commitFail("Page_DrabeLor", "video_transfer", errorCode, errorMsg);
    }
}
