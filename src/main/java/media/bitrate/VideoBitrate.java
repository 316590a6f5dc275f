/*
 * Computes an encoder bitrate as a whole multiple of bitrateUnit (1048576) from pixel count, frame
 * rate and duration. When DrabelorConfig turns bitrate encoding off, it returns 3145728 instead,
 * which is 3 units.
 */
package media.bitrate;

import app.config3.DrabelorConfig;

/**
 * 视频码率设置帮助类
 */
public class VideoBitrate {

    public static int bitrateUnit = 1024 * 1024;

    /**
     * 获取视频编码比特率
     *
     * @param pixels 像素
     * @return 视频编码比特率
     */
    public static int getMarvelVideoBitrate(int pixels) {
        return getMarvelVideoBitrate(pixels, 30, 0);
    }

    /**
     * 获取视频编码比特率
     *
     * @param pixels   像素
     * @param fps      帧率
     * @param duration 视频时长
     * @return 视频编码比特率
     */
    public static int getMarvelVideoBitrate(int pixels, int fps, long duration) {
        if (!DrabelorConfig.isEnableBitrateEncode()) {
            return 3145728;
        }

        int factor = getBitrateFactor(pixels, fps);
        // The factor is capped by 10800/duration (or by 24 when duration is 0 or less) and raised
        // to at least 4. For 2073600 pixels at 60 fps the factor is 12; with duration 900 the cap
        // is 12, giving 12 units, and with duration 3600 the cap is 3, raised to 4.
        int result = Math.max(4, Math.min(factor, duration > 0 ? (int) (10800.0 / duration) : 24));
        return result * bitrateUnit;
    }

    /**
     * Picks the factor by pixel-count tier, and above 30 fps raises it by half. Counts above
     * 8294400 fall back to 4.
     */
    public static int getBitrateFactor(int pixels, int fps) {
        if (pixels <= 921600) {
            if (fps > 30) {
                return 6;
            }
            return 4;
        } else if (pixels <= 2073600) {
            if (fps > 30) {
                return 12;
            }
            return 8;
        } else if (pixels <= 3686400) {
            if (fps > 30) {
                return 18;
            }
            return 12;
        } else if (pixels <= 8294400) {
            if (fps > 30) {
                return 36;
            }
            return 24;
        } else {
            return 4;
        }
    }

}
