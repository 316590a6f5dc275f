/*
 * Runs as an IntentService that downloads an update APK from the URL and version passed as extras,
 * and reports progress and completion in a notification unless the silent flag is set.
 * onHandleIntent first sets up the notification manager and builder that updateProgress and
 * sendUpdateComplete use, so those helpers only work after that setup. When the requested version
 * is already recorded as ready and the file exists, the download is skipped. Otherwise the file is
 * streamed into the update cache, the version is stored in preferences and an APK-ready local
 * broadcast is sent. Unless silent, installation is then started.
 */
package com.taobao.kepler.update;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.prefs.AppPreferences;
import app.resources.StringResources;

import com.taobao.kepler.utils.ApkInstallUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * Downloads the update APK and shows the progress in a notification.
 */
public class DownloadService extends IntentService {
    /**
     * Apk name and intent extra params.
     */
    public static final String APK_NAME = "alimama.apk";
    /**
     * Keys of the intent extras read in onHandleIntent.
     */
    public static final String APK_DOWNLOAD_URL = "url";
    public static final String APK_DOWNLOAD_VERSION = "version";
    public static final String APK_DOWNLOAD_IS_SLIENT = "isSlient";
    public static final String NEW_APK_READY_STRING = "com.taobao.kepler.intent.action.APKREADY";

    private static final String TAG = "DownloadService";

    /**
     * Size of the read buffer for the download stream; progress is checked once per filled read.
     */
    private static final int BUFFER_SIZE = 10*1024; // 10 kb

    /**
     * Created again for each handled intent in onHandleIntent, before any notification helper
     * runs.
     */
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;

    public DownloadService() {
        super("DownloadService");
    }

    /**
     * Returns the MD5 of the file as hex, or an empty string on failure.
     */
    public static String getFileMD5(File file) {
        // A missing path or a directory gives an empty string without hashing.
        if (!file.isFile()) {
            return "";
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            // Signum 1 makes the digest a positive number, and %032x pads it with leading zeros to
            // 32 hex digits, so a digest starting with a zero byte keeps its full length.
            BigInteger bigInt = new BigInteger(1, digest.digest());
            return String.format("%032x", bigInt);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void sendApkReadyBroadcast() {
        Intent intent = new Intent();
        intent.setAction(NEW_APK_READY_STRING);
        // Sent through the app's LocalBroadcastManager, so only receivers registered in this
        // process, such as those added via UpdateActionHelper, receive it.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    private void sendUpdateComplete(final File outFile) {
        // Enable to install the app
        Intent intent = ApkInstallUtils.createIntent(this, outFile);
        // Tapping the finished notification opens the install intent for the downloaded file;
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing pending intent with request code
        // 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Channels exist only from API 26; channel "1" is shared with updateProgress.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// 大于等于26
            NotificationChannel channel = new NotificationChannel("1", "mamaAppUpdate",
                    NotificationManager.IMPORTANCE_HIGH);
            mNotifyManager.createNotificationChannel(channel);
        }
        // Download complete. Let us update UI
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setContentText(getString(StringResources.download_success))
                .setProgress(0, 0, false);
        mBuilder.setChannelId("1");
        Notification notification = mBuilder.build();
        // Assigning rather than OR-ing makes auto-cancel the only flag, so the notification is
        // removed once tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Uses the same id 0 as the progress notification, so this replaces it.
        mNotifyManager.notify(0, notification);

        // Installation is also started right away, not only when the notification is tapped.
        ApkInstallUtils.install(this, outFile);
    }

    private void updateProgress(int progress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// 大于等于26
            NotificationChannel channel = new NotificationChannel("1", "mamaAppUpdate",
                    NotificationManager.IMPORTANCE_LOW);
            mNotifyManager.createNotificationChannel(channel);
        }

        mBuilder.setContentText(getString(StringResources.download_progress, progress))
                .setProgress(100, progress, false);
        // Progress notifications carry an empty intent; FLAG_CANCEL_CURRENT replaces any earlier
        // pending intent with request code 0.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mBuilder.setContentIntent(contentIntent);
        mBuilder.setChannelId("1");
        mNotifyManager.notify(0, mBuilder.build());
    }

    @Override
    public void onHandleIntent(Intent intent) {
        String urlString = intent.getStringExtra(APK_DOWNLOAD_URL);
        String apkVer = intent.getStringExtra(APK_DOWNLOAD_VERSION);
        // Both url and version are required; without either the intent is ignored and no
        // notification appears.
        if (TextUtils.isEmpty(urlString) || TextUtils.isEmpty(apkVer)) {
            return;
        }

        boolean isSlient = intent.getBooleanExtra(APK_DOWNLOAD_IS_SLIENT, false);

        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this);
        // The title and small icon come from the application's own label and icon.
        String appName = getString(getApplicationInfo().labelRes);
        int icon = getApplicationInfo().icon;
        mBuilder.setContentTitle(appName)
                .setSmallIcon(icon);

        FileOutputStream out = null;
        InputStream in = null;
        try {
            File storageDirFile = UpdateCacheUtils.getCacheDirectory(this);
            File downFile = new File(storageDirFile, APK_NAME);

            // A version that matches the one stored after the last completed download, with the
            // file still present, counts as already downloaded; a silent request then ends with no
            // notification and no broadcast.
            if (apkVer.equalsIgnoreCase(AppPreferences.getString("pvk_update_ready_version", ""))) {
                if (downFile.exists()) {
                    if (!isSlient) {
                        sendUpdateComplete(downFile);
                    }
                    return;
                }
            }
            URL url = new URL(urlString);
            // 开启连接
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            //请求方法为GET
            conn.setRequestMethod("GET");
            conn.setDoOutput(false);
            //设置进行连接请求超时的间隔为10s，超过10s没有连接上，就因为网络超时出错了
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);

            conn.setRequestProperty("Connection", "Keep-Alive");// 维持长连接
            conn.setRequestProperty("Charset", "UTF-8");
            // Asks for an uncompressed body so the reported content length matches the bytes
            // counted in the loop.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.connect();
            // This is -1 when the server sends no length.
            long contentLength = conn.getContentLength();
            // Opening the stream overwrites any earlier APK at the same path.
            out = new FileOutputStream(downFile);
            in = conn.getInputStream();
            byte[] b = new byte[BUFFER_SIZE];

            long downLoadFileSize = 0;
            int lastProgress = 0;
            int len = -1;

            while ((len = in.read(b)) != -1) {
                downLoadFileSize += len;
                out.write(b, 0, len);

                // The percent is computed in long to avoid overflow; e.g. 2,560,000 of 5,120,000
                // bytes gives 50. Without a known length it stays 0, so no progress is ever shown.
                int currentProgress = contentLength > 0 ? (int) (downLoadFileSize * 100 / contentLength) : 0;
                // Notifies only when the whole percent changes, which is at most 100 times instead
                // of once per buffer.
                if (currentProgress != lastProgress) {
                    if (!isSlient) {
                        updateProgress(currentProgress);
                    }
                }
                lastProgress = currentProgress;
            }

            //download完成
            getFileMD5(downFile);


            String[] command = {"chmod", "777", downFile.toString()};
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.start();

            // Written only after a full read, so a later intent for the same version can skip the
            // download, while a failed download does not record the new version.
            AppPreferences.putString("pvk_update_ready_version", apkVer);
            sendApkReadyBroadcast();

            if (!isSlient) {
                sendUpdateComplete(downFile);
            }

        } catch (Exception e) {
            Log.e(TAG, "download apk file error", e);
        } finally {
            // Both streams are closed here on every exit, including the early return, where they
            // are still null.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage() + "");
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage() + "");
                }
            }
        }
    }

}
