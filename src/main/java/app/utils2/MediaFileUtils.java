/*
 * Supplies the media directory and timestamped file names for recorded media. getSDPath returns
 * the AppMedia folder under the app-specific external files directory when external storage is
 * mounted, creating the folder if needed; otherwise it shows a toast and returns null.
 */
package app.utils2;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.utils.WidgetToastHelper;
import app.utils.ScopeResources;
import app.resource.StringIds;

public class MediaFileUtils {
    public static final String ALI_TAOBAO_MEDIA_FILE_NAME = "/AppMedia/";
    public static String AUDIO_FILE_SUFFIX = ".aac";
    public static String MP4_FILE_SUFFIX = ".mp4";

    public static String getSDPath(Context context) {
        if ("mounted".equals(Environment.getExternalStorageState())) {
            File sdDir = context.getExternalFilesDir(null);
            File root = new File(sdDir.toString() + ALI_TAOBAO_MEDIA_FILE_NAME);
            if (!root.exists()) {
                root.mkdir();
            }
            // The returned path ends with a separator, so a file name can be appended directly.
            return sdDir.toString() + ALI_TAOBAO_MEDIA_FILE_NAME;
        }
        WidgetToastHelper.showToast(context, ScopeResources.getString(context, StringIds.garbero_video_sdcard_check_tip));
        return null;
    }

    public static String getRandomFileName(String suffix) {
        // Names use local time to the second, in the form AM_<yyyyMMdd>_<HHmmss> plus the suffix;
        // two calls with the same suffix in the same second give the same name.
        return "AM_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + suffix;
    }
}
