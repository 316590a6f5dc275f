package app.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.taobao.runtimepermission.PermissionUtil;

/**
 * Camera, microphone and media-read permissions of the capture and album pages: checks, requests with a
 * granted and a denied task, and the app's settings page. From API 33 media reads need the image and video
 * permissions; from API 34 the user may grant only some of them (partial access).
 */
public class CameraPermissionHelper {

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static void request(Activity activity, String[] permissions, Runnable onGranted, Runnable onDenied) {
        PermissionUtil.buildPermissionTask(activity, permissions)
                .setTaskOnPermissionGranted(onGranted)
                .setTaskOnPermissionDenied(onDenied)
                .execute();
    }

    public static void checkCamera(Activity activity, Runnable onGranted, Runnable onDenied) {
        request(activity, new String[]{Manifest.permission.CAMERA}, onGranted, onDenied);
    }

    public static void checkMic(Activity activity, Runnable onGranted, Runnable onDenied) {
        request(activity, new String[]{Manifest.permission.RECORD_AUDIO}, onGranted, onDenied);
    }

    public static boolean isHadCameraPermission(Context context) {
        return granted(context, Manifest.permission.CAMERA);
    }

    public static boolean isHadMicPermission(Context context) {
        return granted(context, Manifest.permission.RECORD_AUDIO);
    }

    public static String getReadStoragePermission() {
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    /** Full access to images and videos. */
    public static boolean isHadAllMediaGranted(Context context) {
        if (Build.VERSION.SDK_INT >= 33) {
            return granted(context, Manifest.permission.READ_MEDIA_IMAGES) && granted(context, Manifest.permission.READ_MEDIA_VIDEO);
        }
        return granted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Only the media the user selected may be read (API 34 partial access). */
    public static boolean isAndroid14OnlyPartMediaGranted(Context context) {
        return Build.VERSION.SDK_INT >= 34 && !isHadAllMediaGranted(context)
                && granted(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
    }

    /** Some media may be read: full or partial access. */
    public static boolean isHadSdcardReadPermission(Context context) {
        if (Build.VERSION.SDK_INT >= 33) {
            return granted(context, Manifest.permission.READ_MEDIA_IMAGES) || granted(context, Manifest.permission.READ_MEDIA_VIDEO)
                    || isAndroid14OnlyPartMediaGranted(context);
        }
        return granted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Asks for media access, letting the user grant only some media where the system offers it. */
    public static void requestMediaPermissionWithPart(Activity activity, Runnable onGranted, Runnable onDenied) {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= 34) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED};
        } else if (Build.VERSION.SDK_INT >= 33) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        request(activity, permissions, onGranted, onDenied);
    }

    /** Asks for full access to images and videos. */
    public static void requestAllMediaPermission(Activity activity, Runnable onGranted, Runnable onDenied) {
        String[] permissions = Build.VERSION.SDK_INT >= 33
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        request(activity, permissions, onGranted, onDenied);
    }

    public static void openSettingPage(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
