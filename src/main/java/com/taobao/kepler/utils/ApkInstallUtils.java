/*
 * Turns an APK file into an installer intent. createIntent picks the Uri form by platform level,
 * and install adds the new-task flag so that a context which is not an activity can start it.
 */
package com.taobao.kepler.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Builds and starts the system installer intent for a downloaded APK.
 */
public class ApkInstallUtils {

    public static Intent createIntent(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From Android N, handing another app a file Uri throws, so a FileProvider content Uri is
        // used instead, with read access granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, Constants.FILE_PROVIDER, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    public static void install(Context context, File apk) {
        Intent intent = createIntent(context, apk);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
