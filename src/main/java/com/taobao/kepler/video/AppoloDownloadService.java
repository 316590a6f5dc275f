/*
 * Runs on an IntentService worker thread. Each queued Intent with a non-empty "url" extra is
 * passed, with the application context and the name "appolo.zip", to KeplerUtils.downloadFile.
 */
package com.taobao.kepler.video;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.taobao.kepler.utils.KeplerUtils;

public class AppoloDownloadService extends IntentService {

    public static final String LIB_DOWNLOAD_URL = "url";

    public AppoloDownloadService() {
        super(AppoloDownloadService.class.getSimpleName());
    }

    public AppoloDownloadService(String name) {
        super(name);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra(LIB_DOWNLOAD_URL);
        // A missing or empty extra is ignored, so the intent finishes without doing any work.
        if (!TextUtils.isEmpty(url)) {
            KeplerUtils.downloadFile(getApplicationContext(), url, "appolo.zip");
        }
    }
}
