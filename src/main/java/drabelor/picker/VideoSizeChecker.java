/*
 * Flags a video as too large once it reaches a positive limit scaled by the configured compress
 * rate.
 */
package drabelor.picker;

import app.common.DrabelorConfig;

/**
 * 视频文件大小检查
 */

public class VideoSizeChecker {


    public static boolean isOverSize(long videoSize, long maxSize) {
        // 上限按视频压缩比例放大后再比较
        return maxSize > 0 && videoSize >= (maxSize * DrabelorConfig.getVideoCompressRate());
    }
}
