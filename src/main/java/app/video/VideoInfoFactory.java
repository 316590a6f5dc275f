package app.video;

import android.content.Context;
import android.text.TextUtils;

import com.taobao.taopai.business.record.model.VideoInfo;

import java.io.File;

import app.scope.ScopeMatcher;
import mediascan.BackgroundTask;

/**
 * A video's info (size, rotation, duration, ratio scope) read from the file at a path or URL given
 * to an import page; null when there is no such file.
 */
public class VideoInfoFactory {

    public static VideoInfo doCreateVideoInfo(String url, Context context, String mediaId) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
        if (!new File(path).isFile()) {
            return null;
        }
        VideoInfo info = new VideoInfo(path);
        if (!TextUtils.isEmpty(mediaId) && TextUtils.isDigitsOnly(mediaId)) {
            info.videoId = Long.parseLong(mediaId);
        }
        BackgroundTask.getVideoInfoExtend(info);
        boolean rotated = info.rotation == 90 || info.rotation == 270;
        info.ratioType = rotated ? ScopeMatcher.getMatchScope(info.height, info.width)
                : ScopeMatcher.getMatchScope(info.width, info.height);
        return info;
    }
}
