/*
 * Classifies upload failures by their error code and sub-code, or by keywords in the error
 * message, and makes a recompressed image copy for a retry. Every method is static and keeps no
 * state. The code checks go through TextUtils.equals, which also accepts null code fields, but the
 * UploadError argument itself must not be null.
 */
package app.export;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import app.upload.UploadError;

import app.util.android.FileUtils2;

import com.taobao.drabelor2.export.work.OutputPaths;

public class ExportErrors {

    /*
     * 是否网络断开错误
     * */
    public static boolean isConnectError(UploadError uploadError) {
        // True only for code "100" with sub-code "2" or "4". Code "100" with sub-code "3" returns
        // false.
        return TextUtils.equals(uploadError.errCode, "100")
                && (TextUtils.equals(uploadError.errSubCode, "2") || TextUtils.equals(uploadError.errSubCode, "4"));
    }

    /*
     * 是否文件已经修改导致的错误
     * */
    public static boolean isFileModified(UploadError uploadError) {
        // Needs code "200" with exactly sub-code "6".
        return TextUtils.equals(uploadError.errCode, "200")
                && TextUtils.equals(uploadError.errSubCode, "6");
    }

    /*
     * 是否文件不存在导致的错误
     * */
    public static boolean isFileNotExist(UploadError uploadError){
        return TextUtils.equals(uploadError.errCode, "200")
                && (TextUtils.equals(uploadError.errSubCode, "3") || TextUtils.equals(uploadError.errSubCode, "9"));
    }

    /*
     * 是否需要重新导出图片
     * */
    public static boolean isReExportImage(String uploadErrorMsg){

        if (TextUtils.isEmpty(uploadErrorMsg)){
            return false;
        }

        // These are case-sensitive substring tests, so a message such as "upload failed:
        // FILE_SIZE_EXCEED" also matches.
        if (uploadErrorMsg.contains("ILLEGAL_FILE_TYPE")
                || uploadErrorMsg.contains("VIRUS_SCAN_EXCEPTION")
                || uploadErrorMsg.contains("UNCERTAIN_FILE_TYPE")
                || uploadErrorMsg.contains("FILE_SIZE_EXCEED")){
            return true;
        }

        return false;
    }

    /*
     * 获取图片本地覆盖路径
     * */
    public static String overrideImage(Context context, String orignalPath, int maxExportResolution){

        // The name part is "retry_" plus the elapsed-real-time milliseconds at the call, so
        // retries made at different moments get different names.
        String overrideOutputPath = OutputPaths.getImageOutputPath(context, "retry_" + SystemClock.elapsedRealtime(), orignalPath);

        boolean result = FileUtils2.compressImage(orignalPath, overrideOutputPath, maxExportResolution);

        // Failure is signalled by an empty string, not null, so callers should test with
        // TextUtils.isEmpty.
        return result ? overrideOutputPath : "";
    }

}
