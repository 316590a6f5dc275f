package app.common;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Permission checks of the media pages (record, edit, import): a check answers true when every
 * permission the page needs is granted, else asks for the missing ones and answers false; the
 * page's onRequestPermissionsResult then hands the answer here.
 */
public class PermissionHelper {

    public static final int REQUEST_CODE_DRABELOR = 0x7c1;

    private static boolean check(Activity activity, String... permissions) {
        java.util.List<String> missing = new java.util.ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE_DRABELOR);
        return false;
    }

    /** Edit page: reading the media to edit. */
    public static boolean checkDrabeLorPermissions(Activity activity) {
        return check(activity, CameraPermissionHelper.getReadStoragePermission());
    }

    /** Record page, video mode: camera and microphone. */
    public static boolean checkDrabeLorVideoPermissions(Activity activity) {
        return check(activity, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** Record page, picture mode: camera. */
    public static boolean checkDrabeLorPicPermissions(Activity activity) {
        return check(activity, Manifest.permission.CAMERA);
    }

    /** Import of local videos: reading the media store. */
    public static boolean checkDrabeLorImportPermissions(Activity activity) {
        return checkDrabeLorPermissions(activity);
    }

    /** True when every result is granted (and there is at least one). */
    public static boolean verify(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True when the request was granted; a refusal is told to the user. */
    public static boolean onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (verify(grantResults)) {
            return true;
        }
        if (activity != null) {
            Toast.makeText(activity, com.taobao.taopai.business.StringIds.drabelor_permission_go_setting, Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
