/*
 * Wraps a single ExportTaskManager that queues image and video export tasks keyed by post id and
 * forwards cancel and destroy to it. Only the two-argument constructor sets the biz line and
 * scene. The shorter overloads pass isModifyOriginId as false, and the video overload without
 * params passes null params. Resolution changes are range-checked here before they reach the
 * exporter.
 */
package app.export;

import android.content.Context;

import com.taobao.drabelor2.export.work.ExportTaskManager;

import java.util.Map;

public class ExportManager {

    /**
     * The field is public, so callers can reach the exporter directly and skip the range check in
     * setExportResolution.
     */
    public ExportTaskManager exporter;

    public ExportManager(String bizLine, String bizScene) {
        exporter = new ExportTaskManager();
        exporter.setBizLine(bizLine);
        exporter.setBizScene(bizScene);
    }

    public ExportManager() {
        exporter = new ExportTaskManager();
    }

    public void addImageTask(Context context, String postId, int width, String eventTag, ExportListener listener) {
        addImageTask(context, false, postId, width, eventTag, listener);
    }

    public void addVideoTask(Context context, String postId, String eventTag, String eventId, int audioType, String originPath, String musicPath, String musicRange, ExportListener listener) {
        addVideoTask(context, false, postId, eventTag, eventId, audioType, originPath, musicPath, musicRange, listener);
    }

    public void addImageTask(Context context, boolean isModifyOriginId, String postId, int width, String eventTag, ExportListener listener) {
        // Width and eventTag swap places here: this method takes (postId, width, eventTag), while
        // the exporter takes (postId, eventTag, width).
        exporter.addImageTask(context, isModifyOriginId, postId, eventTag, width, listener);
    }

    public void addVideoTask(Context context, boolean isModifyOriginId, String postId, String eventTag, String eventId, int audioType, String originPath, String musicPath, String musicRange, ExportListener listener) {
        exporter.addVideoTask(context, isModifyOriginId, postId, eventTag, eventId, audioType, originPath, musicPath, musicRange, null, listener);
    }

    public void addImageTask(Context context, boolean isModifyOriginId, String postId, int width, String eventTag, Map<String, Object> params, ExportListener listener) {
        exporter.addImageTask(context, isModifyOriginId, postId, eventTag, width, listener);
    }

    public void addVideoTask(Context context, boolean isModifyOriginId, String postId, String eventTag, String eventId, int audioType, String originPath, String musicPath, String musicRange, Map<String, Object> params, ExportListener listener) {
        exporter.addVideoTask(context, isModifyOriginId, postId, eventTag, eventId, audioType, originPath, musicPath, musicRange, params, listener);
    }

    public void setExportResolution(int resolution) {
        // Only 1 to 4096 inclusive is applied. For example, 0, -1 or 5000 are dropped silently and
        // the exporter keeps its previous limit.
        if (resolution > 0 && resolution <= 4096){
            exporter.setMaxExportResolution(resolution);
        }
    }

    /**
     * Takes a post id, the same identifier the add methods pass to the exporter.
     */
    public void cancelTask(String postId) {
        exporter.cancel(postId);
    }

    /**
     * The exporter field is not cleared, so this object should not queue tasks after destroy.
     */
    public void destroy() {
        exporter.destroy();
    }
}
