/*
 * Shared recording limits, sizes, intent keys and scene names, plus two helpers. Time units differ
 * by constant: MIN_VIDEO_TIME and DURATION_PER_IMG are microseconds, MIN_VIDEO_TIME_MILLIS is
 * milliseconds, and getMinVideoTimeS converts to seconds.
 */
package app.util3;

import android.text.TextUtils;

public class RecordConstants {
    public final static int RECORDER_SUM_WIDTH = 1280;
    public final static int RECORDER_SUM_HEIGHT = 720;

    public final static int MIN_RECORDER_CLIP_DURATION = 1000;
    // 录制最后，要处理的最小片段duration
    public final static int LAST_MIN_CLIP_RECORD_TIME = 1000;
    // 最大录制片段数
    public final static int MAX_CLIP_RECORD_NUMS = 10;
    // 不区分场景下默认最大录制时长
    public final static int MAX_DEFAULT_RECORD_DURATION = 180;

    public final static int RECORD_DEFAULT_QUALITY = 0;

    public final static String RENDER_CONFIG_IS_UPGRADE_BEAUTY = "is_upgrade_beauty";

    public static final int ACTIVITY_RESUT_FORWRAD_RQ_CODE = 110;

    public static final String KEY_IMAGE_PATH = "IMAGE_PATH";

    public static final long MIN_VIDEO_TIME = 1000000;//视频最小时长 单位:微秒
    public static final int MIN_VIDEO_TIME_MILLIS = 1000;//视频最小时长 单位:毫秒

    public static final int SIZE_1280 = 1280;
    public static final int SIZE_1920 = 1920;
    public static final float DURATION_PER_IMG = 1000000;//图片默认持续时长1s=1000000微秒
    /**
     * The first element of each default size reuses SIZE_1280 or SIZE_1920, so changing those
     * constants changes these arrays too.
     */
    public static final int[] DEFAULT_CAMERA_VIDEO_SIZE = new int[]{SIZE_1280, 720};
    public static final int[] DEFAULT_CAMERA_PICTURE_SIZE = new int[]{SIZE_1920, 1080};
    public static final String KEY_PISSARO_TAOPAIPARAM = "pissaro_drabelor_param";


    public static float getMinVideoTimeS(){
        // 1000000 µs divided by 1000000f gives 1.0 seconds; the float cast avoids integer
        // division.
        return MIN_VIDEO_TIME/(float)1000000;
    }


    /**
     * 判断是否为社交场景
     */
    public static boolean isSocialScene(String tips) {
        // Names must match exactly and case-sensitively, except for the "unipublish_" prefix. The
        // null check keeps startsWith from throwing, and TextUtils.equals never matches null
        // against these literals, so a null tag returns false.
        return TextUtils.equals("social", tips)
                || TextUtils.equals("rate", tips)
                || TextUtils.equals("tbonion", tips)
                || TextUtils.equals("tbonion_rate", tips)
                || TextUtils.equals("iHome", tips)
                || null != tips && tips.startsWith("unipublish_")
                || TextUtils.equals("default", tips)
                || TextUtils.equals("ifashion", tips);
    }
}
