/*
 * Registers this device with the mock server through a "register" deep link and then installs the
 * matching mock interceptor. onCreate first makes sure CaseIdStore holds a device id, taking the
 * stored value, else Build.SERIAL, else a random UUID. handleIntent then copies the link's query
 * parameters into the fields, CaseIdStore and the preference file. loadData runs register() in the
 * background, and on a parsed reply it adds one mock interceptor to InterceptorRegistry. Because
 * finish() is called after loadData has started the task, that request still goes out when the
 * link asks to close the activity.
 */
package com.tmall.wireless.disguiser.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tmall.wireless.disguiser.main.bean.TestCase;

import mock.MockInterceptor;
import interceptor.MockV3Interceptor;
import interceptor.InterceptorRegistry;
import res.IdRes;
import res.LayoutRes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.taobao.kepler.utils.StringUtils;

public class RegisterActivity extends Activity {

    private MockAdapter mAdapter;
    private ListView mListView;
    private SearchView mSearchView;
    private List<TestCase> mCases = new ArrayList<>();
    private LinearLayout mLayout;
    private TextView textView;
    private String mAppKey;
    private String userId;
    private String deviceId;
    private String taskId;
    /**
     * Set from the "finshActivity" query parameter; only the value 1 makes onCreate finish the
     * activity, and every other value keeps it open.
     */
    private int finishActivity = 0;
    private String uploadVersion;
    private String enableResourceUpload;
    /**
     * Filled in order with MockClient.baseUrl(), the URL-encoded userId and the URL-encoded device
     * id from CaseIdStore.
     */
    private static final String REQUEST_URL = "%s/api/easymock/deviceRegister?userId=%s&deviceId=%s";

    /**
     * Leaves every field null unless the data URI has a "register" path segment, so a bare launch
     * still registers, but with an unset userId.
     */
    private void handleIntent() {
        if (getIntent() == null) return;
        Intent intent = getIntent();
        if (intent.getData() == null) return;

        List<String> segments = intent.getData().getPathSegments();
        if (segments == null || segments.isEmpty() || !segments.contains("register")) return;

        userId = IntentParams.getQueryParameter(intent, "userId", "");
        deviceId = IntentParams.getQueryParameter(intent, "deviceId", "");
        taskId = IntentParams.getQueryParameter(intent, "taskId", "");
        enableResourceUpload = IntentParams.getQueryParameter(intent, "enableResourceUpLoad", "false");
        uploadVersion = IntentParams.getQueryParameter(intent, "uploadVersion", "");
        // The default is "0", so an absent parameter still passes the blank check and stores an
        // expire time of 0; a non-numeric value makes Long.valueOf throw.
        String mToken = IntentParams.getQueryParameter(intent, "expireTime", "0");
        if (StringUtils.isNotBlank(mToken)) {
            SharedPreferences mPrefs = getApplication().getSharedPreferences("com.tmall.wireless_disguiser_preference", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mPrefs.edit();
            // clear() removes every key in this preference file, not only the expire time, before
            // the new value is written.
            editor.clear();
            editor.putLong("key_disguiser_expireTime", Long.valueOf(mToken));
            editor.apply();
        }

        CaseIdStore.setEnableResourceUpload(enableResourceUpload);
        CaseIdStore.setAtsTaskId(taskId);
        // A blank link deviceId keeps the id that onCreate chose, so the registration URL never
        // carries an empty device.
        if (StringUtils.isNotBlank(deviceId)) CaseIdStore.setDeviceId(deviceId);

        // The value is trimmed before parsing, so " 1 " gives 1; any non-integer text throws
        // NumberFormatException out of onCreate.
        finishActivity = Integer.parseInt(IntentParams.getQueryParameter(intent, "finshActivity", "0").trim());
    }

    /**
     * The HTTP call runs on the AsyncTask worker thread, and onPostExecute touches views and the
     * registry on the main thread.
     */
    private void loadData() {
        new AsyncTask<Void, Void, JSONObject>() {
            @Override
            public JSONObject doInBackground(Void... params) {
                String mRegDeviceInfo = register();
                try {
                    // register() returns "[]" on any IO failure, which maps to null here; fastjson
                    // parse errors are RuntimeExceptions, so a reply that is not a JSON object
                    // also becomes null.
                    return "[]".equals(mRegDeviceInfo) ? null : JSON.parseObject(mRegDeviceInfo);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public void onPostExecute(JSONObject response) {
                if (response != null) {
                    textView.setText("注册成功！！！");
                    CaseIdStore.setNeedUpload(true);
                } else {
                    textView.setText("注册失败！！！请确认连接内网");
                    textView.setTextColor(Color.RED);
                    return;
                }
                // The registry size is read once, and the scan only looks at entries present at
                // that moment.
                int index = InterceptorRegistry.getSize();
                boolean hasEntry = false;
                // Only the exact string "3.0" picks the V3 interceptor; null, "" or any other
                // version picks MockInterceptor. The getClass() equality ignores subclasses, so
                // one instance of each exact class is added at most.
                if("3.0".equals(uploadVersion)) {
                    for (int i = 0; i < index; i++) {
                        if (InterceptorRegistry.getInterceptor(i).getClass() == MockV3Interceptor.class) {
                            hasEntry = true;
                            break;
                        }
                    }
                    if (!hasEntry) {
                        InterceptorRegistry.addInterceptor(new MockV3Interceptor(getApplication().getApplicationContext()));
                    }
                }else{
                    for(int i = 0; i < index; i++) {
                        if(InterceptorRegistry.getInterceptor(i).getClass() == MockInterceptor.class) {
                            hasEntry = true;
                            break;
                        }
                    }
                    if(!hasEntry){
                        InterceptorRegistry.addInterceptor(new MockInterceptor(getApplication().getApplicationContext()));
                    }
                }
            }
        }.execute();
    }

    //注册
    private String register() {
        // "[]" doubles as the failure marker that loadData checks for.
        String mRes = "[]";
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        try {
            // String.valueOf turns an unset userId into the text "null" in the query; the device
            // id is read from CaseIdStore, so it reflects any value handleIntent stored.
            connection = (HttpURLConnection) new URL(String.format(REQUEST_URL, MockClient.baseUrl(), URLEncoder.encode(String.valueOf(userId)), URLEncoder.encode(CaseIdStore.getDeviceId()))).openConnection();
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String temp;
            // readLine strips line breaks, so a multi-line body is joined into one string before
            // parsing.
            while ((temp = reader.readLine()) != null) {
                sb.append(temp);
            }
            mRes = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return mRes;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("EasyMock");
        // This local shadows the deviceId field, which is filled only later by handleIntent.
        String deviceId = CaseIdStore.getDeviceId();
        if ("unknown".equals(deviceId)) {
            deviceId = Build.SERIAL;
        }
        // Build.SERIAL can itself report "unknown", so the check repeats: stored "unknown" and
        // serial "unknown" give a fresh UUID, while stored "unknown" and serial "X1" store "X1".
        CaseIdStore.setDeviceId("unknown".equals(deviceId) ? UUID.randomUUID().toString() : deviceId);
        mLayout = new LinearLayout(this);
        setContentView(LayoutRes.register);
        textView = (TextView) findViewById(IdRes.registerrMessage);

        // handleIntent must run before loadData because register() reads the userId and device id
        // that it sets.
        handleIntent();
        loadData();

        if (1 == finishActivity) finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
