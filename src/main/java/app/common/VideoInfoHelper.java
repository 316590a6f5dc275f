package app.common;

import com.taobao.taopai.business.record.model.VideoInfo;

import app.video.VideoInfoFactory;

/** Completes a video's info (size, rotation, duration, ratio) from the file a page was given. */
public class VideoInfoHelper {

    public static VideoInfo CompletionVideoInfo(String url) {
        return VideoInfoFactory.doCreateVideoInfo(url, null, null);
    }
}
