// Stand-in for the app-update SDK (com.taobao.update.UpdateManager). The check asks an update server over
// HTTP: <base>/update/check?group=..&version=..&ttid=.. where <base> is the "update_server" setting
// (default-prefs key, default http://127.0.0.1:8080). A JSON answer goes to the callback as the result;
// no answer (or an unreadable one) means no update is available.
package com.taobao.update;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.update.datasource.UpdateCallback;
import com.taobao.update.datasource.UpdateContext;
import com.taobao.update.datasource.UpdateUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateManager {
    private static final String TAG = "UpdateManager";
    private static final UpdateManager INSTANCE = new UpdateManager();
    private Config config;

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public void init(Config config, boolean autoStart) {
        this.config = config;
        UpdateContext.sContext = config.context;
        if (autoStart) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> checkUpdate((ok, result, error) ->
                    Log.i(TAG, ok ? "update answer " + result : "no update: " + error)), config.delayedStartTime);
        }
    }

    /** Runs the check off the main thread and answers on the main thread. */
    public void checkUpdate(final UpdateCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            JSONObject result = null;
            String error = null;
            try {
                result = request();
            } catch (Exception e) {
                error = String.valueOf(e.getMessage());
            }
            final JSONObject r = result;
            final String err = result == null && error == null ? "empty answer" : error;
            main.post(() -> callback.onUpdate(r != null, r, err));
        }, "update-check").start();
    }

    private JSONObject request() throws Exception {
        Context context = config.context;
        String base = PreferenceManager.getDefaultSharedPreferences(context).getString("update_server", "http://127.0.0.1:8080");
        String url = Uri.parse(base).buildUpon().appendEncodedPath("update/check")
                .appendQueryParameter("group", config.group)
                .appendQueryParameter("version", UpdateUtils.getVersionName())
                .appendQueryParameter("ttid", config.ttid).build().toString();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return JSON.parseObject(out.toString("UTF-8"));
        } finally {
            conn.disconnect();
        }
    }
}
