/*
 * Produces cover images and fills size, rotation and duration data for album videos held in a
 * MediaBean. readVideoInfoWithMarvel and readRotationBySystem fill in the bean's rotation and
 * size, and Marvel also supplies a missing duration. generateVideoPathAsync first reuses a cached
 * PNG, then tries the MediaStore thumbnail, then reads rotation per the configured policy and asks
 * Marvel for a frame. getVideoPath is a synchronous variant that tries MediaStore, then a key
 * frame, then a plain placeholder, and saves the result. Covers are cached under a video_thumb
 * folder, named by media id or by the path's hash code when the id is -1.
 */
package media.cover;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import drabelor.picker.UtStatHelper;

import com.alibaba.marvel.Marvel;
import com.alibaba.marvel.java.OnFrameCallback;
import com.alibaba.marvel.toolbox.FrameParam;
import com.alibaba.marvel.toolbox.ToolBox;
import com.taobao.tao.log.TLog;
import com.taobao.drabelor.business.ColorRes;
import com.taobao.taopai2.album.bean.MediaBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.util3.MiscUtils;
import app.common.MediaUtils;
import app.common.DrabelorConfig;
import marvel.MarvelConfig;
import app.log.Logger;
import cache.CachePathUtil;
import app.image.BitmapUtils;

public class VideoCover {

    /**
     * Returns without touching the bean when Marvel is not ready or reading resource info throws;
     * an empty result map also leaves the bean unchanged, though the elapsed time is still logged.
     */
    public static void readVideoInfoWithMarvel(Context context, MediaBean mediaBean) {
        if (!MarvelConfig.isMarvelReady()) {
            //算法so不支持 不中断流程
            return;
        }

        // Initialises the SDK only on first use, before any ToolBox call.
        if (!Marvel.isInit()) {
            Marvel.initSDK(context);
        }
        long start = SystemClock.elapsedRealtime();

        Map<String, String> videoInfo = new HashMap<>();
        try {
            // Values come back as strings; each one read below is parsed with 0 as its default.
            ToolBox.getResourceInfo(mediaBean.getPath(), videoInfo);
        } catch (Throwable e) {
            e.printStackTrace();
            TLog.loge("Drabelor", "getVideoRotationByMarvel error = " + e.getMessage());
            return;
        }

        if (!videoInfo.isEmpty()) {
            //marvel获取视频旋转角度和宽高
            mediaBean.setRotation(MiscUtils.getInt(videoInfo.get("videoRotation"), 0));
            //marvel获取出来视频宽高 有可能是旋转之前的数据，如果有旋转，需要自己处理
            mediaBean.setWidth(MiscUtils.getInt(videoInfo.get("videoWidth"), 0));
            mediaBean.setHeight(MiscUtils.getInt(videoInfo.get("videoHeight"), 0));
            // Marvel may report pre-rotation size, so a rotated clip stored landscape is swapped
            // to portrait. For example, rotation 90 with 1920x1080 becomes 1080x1920. Only 90 and
            // 270 count as rotated.
            if (mediaBean.getRotation() % 180 != 0 && mediaBean.getHeight() < mediaBean.getWidth()) {
                long temp = mediaBean.getHeight();
                mediaBean.setHeight(mediaBean.getWidth());
                mediaBean.setWidth(temp);
            }

            //时长缺失时用marvel获取视频时长
            if (mediaBean.getDuration() <= 0) {
                // videoDurationUs is in microseconds, so dividing by 1000 stores milliseconds:
                // 5,000,000 us becomes 5000.
                mediaBean.setDuration(MiscUtils.getLong(videoInfo.get("videoDurationUs"), 0) / 1000);
            }
            Logger.i("Drabelor", "getVideoRotationByMarvel = " + videoInfo.toString());
        }
        TLog.logi("Drabelor", "getVideoRotationByMarvel time = " + (SystemClock.elapsedRealtime() - start));
    }

    /**
     * Reads only the rotation through the platform retriever; if setDataSource throws, the bean is
     * left untouched and the exception is only printed.
     */
    public static void readRotationBySystem(MediaBean mediaBean) {
        long start = SystemClock.elapsedRealtime();
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(mediaBean.getPathOrUri());
            mediaBean.setRotation(MiscUtils.getInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION), 0));
            // Unlike the Marvel path, this swaps whenever the rotation is 90 or 270, whatever the
            // current aspect. Width and height must already be set, or zeros are swapped.
            if (mediaBean.getRotation() % 180 != 0) {
                long temp = mediaBean.getHeight();
                mediaBean.setHeight(mediaBean.getWidth());
                mediaBean.setWidth(temp);
            }
            Logger.i("Drabelor", "rotation = " + mediaBean.getRotation());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // release can throw IOException, so it is caught here so that the timing log below
            // still runs.
            try { mediaMetadataRetriever.release(); } catch (java.io.IOException ignored) { }
            TLog.logi("Drabelor", "getVideoRotationBySystem time = " + (SystemClock.elapsedRealtime() - start));
        }
    }

    /**
     * Builds the base cache path plus video_thumb/<tag>.png, creating the folder if absent; tag 42
     * gives video_thumb/42.png. The base path is joined without a separator, so it must already
     * end in one.
     */
    public static String getThumbCachePath(Context context, String tag) {
        String videoThumbPath = CachePathUtil.getDrabelorBaseCachePath(context) + "video_thumb";
        File cacheDir = new File(videoThumbPath);
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        return videoThumbPath + File.separator + tag + ".png";
    }

    /**
     * Receives the outcome of generateVideoPathAsync: a file path on success or a reason string on
     * failure.
     */
    public interface CoverCallback {
        void onCoverFinish(String path);
        void onCoverError(String reason);
    }

    /**
     * 优先使用系统MediaStore生成thumb 生成失败再使用Marvel获取第一帧
     */
    public static void generateVideoPathAsync(Context context, final MediaBean mediaBean, @NonNull final CoverCallback coverCallback) {
        // Computing this path also creates the cache folder, so it runs before any lookup.
        String videoThumbPath = getThumbCachePath(context, mediaBean.getId() == -1L ? String.valueOf(mediaBean.getPath().hashCode()) : String.valueOf(mediaBean.getId()));

        //check local cache
        if (new File(videoThumbPath).exists()) {
            TLog.loge("TpMedia-Cover", "video thumb cache exist");
            coverCallback.onCoverFinish(videoThumbPath);
            return;
        }

        // MediaStore thumbnails need a real id, so this route is skipped for id -1 or when config
        // disables it; a null bitmap or a failed save falls through to Marvel without reporting an
        // error.
        if (mediaBean.getId() != -1L && DrabelorConfig.isUseSystemMediaCover()) {
            // use system to generate video cover
            Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), mediaBean.getId(), MediaStore.Video.Thumbnails.MINI_KIND, null);
            if (bitmap != null) {
                if (BitmapUtils.saveBitmapToFile(bitmap, videoThumbPath, true)) {
                    coverCallback.onCoverFinish(videoThumbPath);
                    TLog.loge("TpLog", "generateVideoPathAsync from System mediaStore");
                    return;
                }
            }
        }


        if (!MarvelConfig.isMarvelReady()) {
            coverCallback.onCoverError("marvel not ready");
            UtStatHelper.statError("marvel_cover_error", "marvel not ready", null);
            TLog.loge("Drabelor", "TpLog", "generateVideoPathAsync marvel not ready");
            return;
        }

        //check video info
        if (mediaBean.getRotation() == -1 && DrabelorConfig.getAlbumVideoRotationPolicy() > 0) {
            if (DrabelorConfig.getAlbumVideoRotationPolicy() == 1) {
                //use marvel read
                readVideoInfoWithMarvel(context, mediaBean);
            } else {
                //use system read
                readRotationBySystem(mediaBean);
            }
        }

        // Marvel needs a target image size, so a missing size after the optional read ends the
        // request with an error.
        if (mediaBean.getWidth() <= 0 || mediaBean.getHeight() <= 0) {
            coverCallback.onCoverError("width or height invalid");
            UtStatHelper.statError("marvel_cover_error", "width or height invalid", null);
            TLog.loge("Drabelor", "TpLog", "generateVideoPathAsync width or height invalid " + mediaBean.toString());
            return;
        }

        try {
            FrameParam frameParam = new FrameParam(mediaBean.getPath());
            //TODO 这里的宽高需要类型外面转成
            frameParam.imgHeight = (int) mediaBean.getHeight();
            frameParam.imgWidth = (int) mediaBean.getWidth();

            //初始化SDK
            if (!Marvel.isInit()) {
                Marvel.initSDK(context);
            }

            ToolBox.generateVideoFrame(frameParam, new OnFrameCallback() {
                @Override
                public void onSuccess(String jpgPath) {
                    // On success the bean's path is replaced by the frame image path, so callers
                    // read the jpg rather than the video. The size of a rotated clip is then
                    // swapped to portrait.
                    mediaBean.setPath(jpgPath);
                    // recheck rotation for exception callback jpgPath
                    if (mediaBean.getRotation() % 180 != 0 && mediaBean.getHeight() < mediaBean.getWidth()) {
                        long temp = mediaBean.getHeight();
                        mediaBean.setHeight(mediaBean.getWidth());
                        mediaBean.setWidth(temp);
                    }
                    coverCallback.onCoverFinish(mediaBean.getPath());
                }

                @Override
                public void onError(String error) {
                    coverCallback.onCoverError(error);
                    UtStatHelper.statError("marvel_cover_error", error, null);
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            TLog.loge("Drabelor", "TpMedia-Cover", "get cover error "+e.getMessage());
            coverCallback.onCoverError(e.getMessage());
            UtStatHelper.statError("marvel_cover_error", e.getMessage(), null);
        }
    }

    /**
     * Returns "" for a non-positive requested size or any exception, returns the cached path if
     * present, and otherwise delegates to the six-argument overload, which may return null when
     * saving fails.
     */
    public static String getVideoPath(Context context, String videoPath, long videoId, int coverWidth, int coverHeight) {
        //不支持不影响流程
        if (coverWidth <= 0 || coverHeight <= 0) {
            return "";
        }
        String videoThumbPath = getThumbCachePath(context, videoId == -1L ? String.valueOf(videoPath.hashCode()) : String.valueOf(videoId));
        //check local cache
        if (new File(videoThumbPath).exists()) {
            Logger.i("TpMedia-Cover", "video thumb cache exist");
            return videoThumbPath;
        }

        try {
            return getVideoPath(context, videoPath, videoId, coverWidth, coverHeight, videoThumbPath);
        } catch (Exception e) {
            e.printStackTrace();
            TLog.loge("Drabelor", "TpMedia-Cover", "get cover error "+e.getMessage());
        }
        return "";
    }


    /**
     * Falls back in order: the MediaStore thumbnail when an id exists, then a key frame from
     * MediaUtils, then a coverWidth by coverHeight bitmap filled with
     * ColorRes.drabelor_white_10percent. A 300x400 request with both sources failing saves a
     * 300x400 placeholder.
     */
    public static String getVideoPath(Context context, String videoPath, long videoId, int coverWidth, int coverHeight,String videoThumbPath) {

        Bitmap bitmap = null;
        if(videoId!=-1L){
            bitmap = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), videoId, MediaStore.Video.Thumbnails.MINI_KIND, null);
        }

        if (bitmap == null) {
            TLog.loge("Drabelor", "TpMedia-Cover", "get cover start use system " + videoPath);
            // OPTION_CLOSEST_SYNC asks the retriever for the nearest sync frame rather than an
            // exact one.
            bitmap = MediaUtils.getKeyFrame(videoPath, -1, -1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            TLog.loge("Drabelor", "TpMedia-Cover", "get cover end use system " + videoPath);
        }
        if (bitmap == null) {
            TLog.loge("TpMedia-Cover", "get cover fail ,use default cover");
            bitmap = Bitmap.createBitmap(coverWidth, coverHeight, Bitmap.Config.ARGB_8888);
            // Color lookup goes through getColor(int), the older Resources overload that takes no
            // theme.
            bitmap.eraseColor(context.getResources().getColor(ColorRes.drabelor_white_10percent));
        }

        // Whichever bitmap was chosen is written as the cache file, so later calls hit the cache
        // check even when a placeholder was saved.
        if (BitmapUtils.saveBitmapToFile(bitmap, videoThumbPath, true)) {
            Logger.i("TpMedia-Cover", "video thumb path = " + videoThumbPath);
            return videoThumbPath;
        } else {
            TLog.loge("TpMedia-Cover", "video thumb save fail ");
            return null;
        }
    }
}
