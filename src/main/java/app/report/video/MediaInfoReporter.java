/*
 * Gathers details about one imported or recorded video and about a list of selected images, and
 * broadcasts them as JSON strings through LocalBroadcastManager. A single shared instance keeps
 * one VideoClip. initVideoInfo resets and fills it, updateVideoInfo refreshes path and duration
 * from a project, and updateVideoCutInfo and apply adjust its cut range before sendVideoInfo
 * serializes it. Images are not stored here; sendImageInfo converts the list it is given. Most
 * methods swallow or log exceptions, so a failed step leaves whatever values were already set.
 */
package app.report.video;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.record.model.VideoInfo;
import com.taobao.taopai2.album.bean.MediaBean;
import com.taobao.tixel.dom.v1.VideoTrack;

import app.video.cut.VideoClip;
import image.ImageMediaInfo;
import app.log.Logger;

import java.util.List;

public class MediaInfoReporter {
    public static final String ACTION_REPORT_IMG   = "action_report_img";
    public static final String ACTION_REPORT_VIDEO   = "action_report_video";
    public static final String KEY_REPORT_IMG     = "key_report_img";
    public static final String KEY_REPORT_VIDEO   = "key_report_video";

    /**
     * Shared mutable state read by sendVideoInfo; every init or update call writes into this same
     * object.
     */
    public VideoClip videoData = new VideoClip();
    public ImageMediaInfo imageData = new ImageMediaInfo();

    /**
     * Holds the shared instance.
     */
    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, which happens on the first getInstance
         * call.
         */
        public static MediaInfoReporter instance = new MediaInfoReporter();

        public static MediaInfoReporter get() {
            return instance;
        }
    }

    public static MediaInfoReporter getInstance() {
        return InstanceHolder.get();
    }

    public void initVideoInfo(VideoInfo videoInfo){
        if (videoInfo == null){
            return;
        }
        try {
            // Reset runs before filling, so a failure partway leaves a cleared or partly filled
            // clip rather than the previous video's data.
            videoData.reset();
            videoData.mType = "import";
            videoData.mOriginPath = videoInfo.getPath();
            videoData.mOriginDuration = videoInfo.getDuration();
            // The in-point becomes an offset that sendVideoInfo adds to the cut start and end
            // times.
            videoData.mOriginStart = videoInfo.inPoint;
        }catch (Exception e){
        }
    }

    /**
     * There is no null check here; a null project throws inside the try and is silently ignored
     * after the reset.
     */
    public void initVideoInfo(Project project, String path){
        try {
            videoData.reset();
            videoData.mType = "record";
            videoData.mPath = path;
            videoData.mDuration = project.getDocument().getDuration() * 1000;
            // The cut range initially spans the whole clip.
            videoData.mCutInfo.mDuration = videoData.mDuration;
        }catch (Exception e){
        }
    }

    public void updateVideoInfo(Project project){
        try {
            // This assumes the first child of the document element's first child is a VideoTrack.
            // Any other shape throws before mPath is set, leaving all three fields unchanged.
            videoData.mPath = ((VideoTrack)project.getDocument().getDocumentElement().getFirstChild().getFirstChild()).getPath();
            videoData.mDuration = project.getDocument().getDuration() * 1000;
            videoData.mCutInfo.mDuration = videoData.mDuration;
        }catch (Exception e){
        }
    }

    public void apply(){
        videoData.mCutInfo.applyInfo();
    }

    public void updateVideoCutInfo(long start, long duration){
        videoData.mCutInfo.update(start,duration);
    }

    public void sendImageInfo(Context context, List<MediaBean> mMedia){
        // A null or empty list sends nothing, but a list of only null entries still broadcasts an
        // empty array.
        if (mMedia == null || mMedia.size() <= 0){
            return;
        }
        try {
            JSONArray result = new JSONArray();
            for (MediaBean media:mMedia){
                if (media == null) continue;
                JSONObject data = new JSONObject();
                data.put("path",media.getPath());
                data.put("width",media.getWidth());
                data.put("height",media.getHeight());
                result.add(data);
            }

            Intent intent = new Intent();
            intent.setAction(ACTION_REPORT_IMG);
            intent.putExtra(KEY_REPORT_IMG,result.toJSONString());
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }catch (Exception e){
            Logger.e("InfoCollect", "sendImageInfo", e);
        }
    }

    public void sendVideoInfo(Context context){
        try {
            JSONObject result = new JSONObject();
            result.put("origin_path",videoData.mOriginPath);
            // Numbers are cast to long and sent as strings, so any fractional part is truncated.
            result.put("origin_duration",String.valueOf((long)videoData.mOriginDuration));
            result.put("origin_start",String.valueOf((long)videoData.mOriginStart));
            result.put("path",videoData.mPath);
            result.put("duration",String.valueOf((long)videoData.mDuration));
            // The cut start is relative to the clip, so the origin start is added. For example,
            // start 2000 plus origin 5000 gives "7000", and a cut duration of 3000 gives endTime
            // "10000".
            result.put("startTime",String.valueOf((long)(videoData.mCutInfo.mStartTime + videoData.mOriginStart)));
            result.put("endTime",String.valueOf((long)(videoData.mCutInfo.mStartTime + videoData.mOriginStart + videoData.mCutInfo.mDuration)));
            result.put("type",videoData.mType);

            Intent intent = new Intent();
            intent.setAction(ACTION_REPORT_VIDEO);
            intent.putExtra(KEY_REPORT_VIDEO,result.toJSONString());
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }catch (Exception e){
            Logger.e("InfoCollect", "sendVideoInfo", e);
        }
    }
}
