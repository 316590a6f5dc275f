/*
 * Sends requests to the mock server and turns on mock cases from a list of ids. get runs the
 * request on a new thread so the caller never waits, and only logs the status or the failure.
 * batchQueryByMockIds merges the given ids, and the APIs their stored configs name, into the
 * preference sets the case screen keeps.
 */
package com.tmall.wireless.disguiser.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import appinfo.ApplicationHolder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/** The transfer screen's calls: a fire-and-forget GET to the mock server, and switching on mock cases by id. */
public class MockClient {
    private static final String TAG = "MockClient";

    /** The mock server's base address: the setting kepler.mock.base, this machine by default. */
    public static String baseUrl() {
        return System.getProperty("kepler.mock.base", "http://127.0.0.1:8089");
    }

    public static void get(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // Bounds the connect step at 5 seconds; getResponseCode then sends the GET and
                    // waits for the status line.
                    connection.setConnectTimeout(5000);
                    Log.d(TAG, url + " -> " + connection.getResponseCode());
                } catch (IOException | IllegalArgumentException e) {
                    Log.w(TAG, url + " failed", e);
                } finally {
                    if (connection != null) connection.disconnect();
                }
            }
        }).start();
    }

    /** Switches on the comma-separated mock cases, as MockCaseActivity keeps the ones ticked there. */
    public static void batchQueryByMockIds(String mockIds) {
        SharedPreferences preferences = ApplicationHolder.getApplication()
                .getSharedPreferences("com.tmall.wireless_disguiser_preference", Context.MODE_PRIVATE);
        // Copied because the set getStringSet returns must not be modified; writing the edited
        // copy back is what stores the change.
        Set<String> ids = new HashSet<>(preferences.getStringSet("key_mock_configurations_selected_id", new HashSet<String>()));
        Set<String> apis = new HashSet<>(preferences.getStringSet("key_disguiser_test_open", new HashSet<String>()));
        // mockIds must not be null. For " a, ,b" the blank piece is skipped and a and b are added;
        // a repeated id collapses in the set.
        for (String id : mockIds.split(",")) {
            id = id.trim();
            if (id.isEmpty()) continue;
            ids.add(id);
            String json = preferences.getString(id, null);
            if (!TextUtils.isEmpty(json)) {
                JSONObject config = JSON.parseObject(json);
                // Normalised with fixApi, so " /Mtop.Foo/ " is kept as "mtop.foo", the form the
                // switches compare.
                if (!TextUtils.isEmpty(config.getString("api"))) apis.add(ApiUtils.fixApi(config.getString("api")));
            }
        }
        // Both sets go in one edit; apply updates memory at once and writes to disk in the
        // background.
        preferences.edit().putStringSet("key_mock_configurations_selected_id", ids)
                .putStringSet("key_disguiser_test_open", apis).apply();
    }
}
