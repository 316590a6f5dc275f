/*
 * Downloads a JS service package over HTTP on a background thread and reports begin, finish and
 * failure events to UT analytics. On success it unzips and saves the bytes, stops retries and
 * records the version as updated; on failure it asks AppLifeCycleManager to start retrying. The
 * url and version are handed to initRetryInfo before the download begins. The downloading flag is
 * set inside the synchronized beginDownload and cleared by the background task after either
 * outcome, so a second call cannot start an overlapping download. getInstance lazily creates one
 * shared instance.
 */
package com.taobao.alimama.network;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import jsservice.JsServiceVersionManager;
import resource.WeexResourceManager;

public class JsServiceDownloader {
    public static volatile JsServiceDownloader instance;
    public volatile boolean downloading = false;

    /**
     * Uses 3-second connect and read timeouts and reads the whole response into memory. The stream
     * is closed and then the connection disconnected in nested finally blocks, so both run even
     * when reading throws; network failures and HTTP error statuses raised by getInputStream
     * surface as IOException.
     */
    public static byte[] downLoadFromUrl(String urlStr) throws IOException {
        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setConnectTimeout(3 * 1000);
            conn.setReadTimeout(3 * 1000);
            conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
            InputStream inputStream = conn.getInputStream();
            try {
                byte[] bt = readInputStream(inputStream);
                return bt;
            } finally {
                inputStream.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; an empty stream yields a zero-length
     * array, which beginDownload reports as no_data.
     */
    public static byte[] readInputStream(InputStream inputStream) throws IOException {
        byte[] buffer = new byte[1024];
        int len = 0;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((len = inputStream.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        bos.close();
        return bos.toByteArray();
    }

    public static JsServiceDownloader getInstance() {
        if (instance == null) {
            instance = new JsServiceDownloader();
        }
        return instance;
    }

    /**
     * Returns at once while a download is running, so a concurrent call with another version is
     * dropped rather than queued. initRetryInfo runs before the task starts, so it already has the
     * url and version when a failure path calls startRetry.
     */
    public synchronized void beginDownload(final String version, final String url) {
        if (downloading) {
            return;
        }
        downloading = true;
        UTHitBuilders.UTHitBuilder builder = new UTHitBuilders.UTControlHitBuilder("WRK_UT_MODULE_TRACK", "WRK_JSSERVICE_DOWNLOAD_BEGIN");
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        AppLifeCycleManager.getInstance().initRetryInfo(url, version);
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                String errinfo = null;
                try {
                    byte body[] = downLoadFromUrl(url);

                    if (body == null || body.length == 0) {
                        errinfo = "no_data";
                        onAsyncDownloadError();
                    } else {
                        onAsyncDownloadSuccess(body, version);
                    }
                } catch (IOException e) {
                    errinfo = e.getMessage();
                    onAsyncDownloadError();
                }
                // Cleared only after the success or error handler has run, so a beginDownload made
                // while those handlers run still returns early.
                downloading = false;

                // errinfo stays null on success. An IOException whose message is null also leaves
                // it empty, so no extra event is sent in that case.
                if (!TextUtils.isEmpty(errinfo)) {
                    UTHitBuilders.UTHitBuilder builder = new UTHitBuilders.UTControlHitBuilder("WRK_UT_MODULE_TRACK", "WRK_JSSERVICE_DOWNLOAD_BEGIN");
                    builder.setProperty("error", errinfo);
                    builder.setProperty("url", url);
                    UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
                }
            }
        });

    }

    public void onAsyncDownloadError() {
        UTHitBuilders.UTHitBuilder builder = new UTHitBuilders.UTControlHitBuilder("WRK_UT_MODULE_TRACK", "WRK_JSSERVICE_DOWNLOAD_FAILED");
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        AppLifeCycleManager.getInstance().startRetry();
    }

    public void onAsyncDownloadSuccess(byte[] body, String version) {
        UTHitBuilders.UTHitBuilder builder = new UTHitBuilders.UTControlHitBuilder("WRK_UT_MODULE_TRACK", "WRK_JSSERVICE_DOWNLOAD_FINISH");
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
        // Files are saved, then retries stopped, then the version marked updated, so the version
        // is recorded only after unzipAndSaveDownloadFile returns.
        WeexResourceManager.unzipAndSaveDownloadFile(body);
        AppLifeCycleManager.getInstance().stopRetry();

        JsServiceVersionManager.getInstance().updateSuccess(version);
    }

}
