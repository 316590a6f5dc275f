/*
 * Lets the user choose which mock configurations of a test case are enabled for mocking and for
 * fuzzing. onCreate registers a MockInterceptor if none is present. It then calls initData to
 * restore the saved selections and the last cached response, and handleIntent to apply an "id"
 * extra or deep-link query parameters. Either path may fetch the case's configuration list over
 * HTTP with FetchCaseTask. Fetched JSON is turned into mMockConfigurations by convertToJSONObject
 * and shown by ConfigAdapter, whose first row is a global fuzz switch. onStop writes the
 * selections, their API paths and the raw response back to shared preferences, where the next
 * initData picks them up.
 */
package com.tmall.wireless.disguiser.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import interceptor.InterceptorRegistry;
import mock.MockInterceptor;
import res.IdRes;
import res.LayoutRes;
import res.MenuRes;
import appinfo.ApplicationHolder;
import z.q_2;

public class MockCaseActivity extends Activity {
    private static final String TAG = "MockCaseActivity";
    /**
     * Created with the activity and bound to the list in onCreate; it reads mMockConfigurations
     * directly, so every change to that list must be followed by notifyDataSetChanged.
     */
    private ConfigAdapter mMockConfigurationAdapter = new ConfigAdapter();
    /**
     * Rebuilt in place, never replaced, by convertToJSONObject and by both "-1" branches of
     * handleIntent.
     */
    private final List<MockConfiguration> mMockConfigurations = new ArrayList<>();
    // 是否开启全局 fuzz
    private boolean isGlobalFuzz = false;
    // 测试是否关闭此窗口，1：关闭
    private int finishActivity = 0;
    // mock配置的数据描述
    public static class MockConfiguration {
        /**
         * configId keys the id sets and the per-config JSON stored in onStop; apiPath must be
         * non-empty or onStop skips the entry.
         */
        public String configId;
        public String apiPath;
        public String comment;
        public String json;
        public boolean mockEnabled = false;
        public boolean fuzzEnabled = false;
    }
    /**
     * Raw server response: restored in initData, replaced after a successful fetch, and saved
     * again in onStop.
     */
    private String mTestCaseResult;
    private ProgressDialog mLoadDialog;
    /**
     * Holds the views of one inflated row so recycled rows skip the findViewById lookups.
     */
    public static class ConfigViewHolder {
        public TextView commentText;
        public CheckBox mockCheckBox;
        public CheckBox fuzzCheckBox;
    }
    /**
     * These id sets decide which configurations start checked. They are seeded from preferences
     * and edited by deep-link parameters, but they only take effect when the list is rebuilt.
     */
    private final Set<String> mockConfigIds = new HashSet<>();
    private final Set<String> fuzzConfigIds = new HashSet<>();
    /**
     * Parses mTestCaseResult and, only when errCode is 0, replaces the list with one entry per
     * "model" item. For example, items "a" and "b" with mockConfigIds {"b"} give two entries, and
     * only "b" is mock-enabled. On a parse failure the list stays as it was, but the adapter is
     * still refreshed and the finish check still runs.
     */
    private void convertToJSONObject() {
        if (TextUtils.isEmpty(mTestCaseResult)) {
            return;
        }
        JSONObject responseBody = null;
        try {
            responseBody = JSON.parseObject(mTestCaseResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (responseBody != null && responseBody.getInteger("errCode") == 0) {
            mMockConfigurations.clear();
            JSONArray model = responseBody.getJSONArray("model");
            for (int index = 0; index < model.size(); index++) {
                MockConfiguration config = new MockConfiguration();
                JSONObject item = model.getJSONObject(index);
                // Keeps the whole item as JSON so onStop can store it under the config id once
                // mocking is enabled.
                config.json = item.toJSONString();
                config.configId = item.getString("id");
                config.apiPath = item.getString("api");
                config.comment = item.getString("comment");
                if (mockConfigIds.contains(config.configId)) config.mockEnabled = true;
                if (fuzzConfigIds.contains(config.configId)) config.fuzzEnabled = true;
                mMockConfigurations.add(config);
            }
        }
        ((BaseAdapter) mMockConfigurationAdapter).notifyDataSetChanged();
        // finishActivity comes from the deep link's finshActivity parameter. Finishing here comes
        // after the fetched list is applied, and the activity then passes through onStop, which
        // saves the selections.
        if (1 == finishActivity) {
            this.finish();
        }
    }

    /**
     * Position 0 is always the global fuzz row and is backed by a null item. Positions from 1 on
     * map to mMockConfigurations.
     */
    public class ConfigAdapter extends BaseAdapter {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ConfigViewHolder holder;
            // Listeners are attached only when a view is inflated. They find their configuration
            // through the checkbox tag, so a recycled row acts on whatever item was bound to it
            // last.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(LayoutRes.dg_disguiser_test_item, null);
                holder = new ConfigViewHolder();
                holder.commentText = (TextView) convertView.findViewById(IdRes.mock_configuration_comment_text);
                holder.mockCheckBox = (CheckBox) convertView.findViewById(IdRes.mock_configuration_checkbox);
                holder.fuzzCheckBox = (CheckBox) convertView.findViewById(IdRes.mock_configuration_fuzz_checkbox);
                holder.mockCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The mock box is hidden on the global row, so its tag here is a
                        // configuration; the click flips the flag and redraws.
                        Object tag = v.getTag();
                        ((MockConfiguration)tag).mockEnabled = !((MockConfiguration)tag).mockEnabled;
                        notifyDataSetChanged();
                    }
                });
                holder.fuzzCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object tag = v.getTag();
                        // A null tag marks the global row, so the click flips isGlobalFuzz instead
                        // of a per-config flag.
                        if (tag == null) {
                            isGlobalFuzz = !isGlobalFuzz;
                        } else if (tag instanceof MockConfiguration) {
                            ((MockConfiguration) tag).fuzzEnabled = !((MockConfiguration)tag).fuzzEnabled;
                        }
                        notifyDataSetChanged();
                    }
                });
                convertView.setTag(holder);
            } else {
                holder = (ConfigViewHolder) convertView.getTag();
            }
            MockConfiguration configuration = getItem(position);
            // The null item at position 0 is the global row. It hides the mock box, and the else
            // branch must show it again because rows are recycled.
            if (configuration == null) {  // 全局配置
                holder.commentText.setText("Global Fuzz");
                holder.mockCheckBox.setVisibility(View.GONE);
                holder.fuzzCheckBox.setEnabled(true);
                holder.fuzzCheckBox.setChecked(isGlobalFuzz);
            } else {  // 普通 mock 配置
                holder.commentText.setText(configuration.comment);
                holder.mockCheckBox.setVisibility(View.VISIBLE);
                holder.fuzzCheckBox.setVisibility(View.VISIBLE);
                holder.mockCheckBox.setChecked(configuration.mockEnabled);
                holder.fuzzCheckBox.setChecked(configuration.fuzzEnabled);
            }
            // Tags are reset on every bind, including null for the global row, because the click
            // listeners rely on them.
            holder.mockCheckBox.setTag(configuration);
            holder.fuzzCheckBox.setTag(configuration);
            return convertView;
        }

        @Override
        public int getCount() {
            // The extra row is the global fuzz switch, so an empty configuration list still shows
            // one row.
            return mMockConfigurations.size() + 1; // 有一个全局配置
        }

        /**
         * Shifts the position by one to skip the global row; position 3 returns list index 2.
         */
        @Override
        public MockConfiguration getItem(int position) {
            return position == 0 ? null : mMockConfigurations.get(position-1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    private void dismissDialog() {
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }

    /**
     * Runs from onCreate and onNewIntent. An "id" extra other than "-1" fetches that case and
     * returns early, so deep-link parameters are not read in that case.
     */
    private void handleIntent() {
        if (this.getIntent() == null) {
            return;
        }
        Intent intent = this.getIntent();
        String id = intent.getStringExtra("id");
        if (!TextUtils.isEmpty(id) && !id.equals("-1")) {
            CaseIdStore.setCurrentCaseId(id);
            initService(MockClient.baseUrl() + "/api/easymock/getTestCaseListById?id=" + id);
            return;
        }
        // "-1" means no server fetch: the list is rebuilt from the stored selected ids. Each entry
        // is labelled with the comment in its stored JSON, or with the id when none is stored.
        if (id != null && id.equals("-1")) {
            SharedPreferences preferences = getApplication().getSharedPreferences("com.tmall.wireless_disguiser_preference", Context.MODE_PRIVATE);
            Set<String> cloudMockSelectedConfigIds = preferences.getStringSet("key_mock_configurations_selected_id", null);
            mMockConfigurations.clear();
            // 云端mock配置selected-id
            if (cloudMockSelectedConfigIds != null && cloudMockSelectedConfigIds.size() > 0) {
                for (String configId : cloudMockSelectedConfigIds) {
                    MockConfiguration currentConfig = new MockConfiguration();
                    currentConfig.configId = configId;
                    currentConfig.comment = configId;
                    String currentConfigJson = preferences.getString(configId, null);
                    if (q_2.isNotBlank(currentConfigJson)) {
                        JSONObject item = JSON.parseObject(currentConfigJson);
                        currentConfig.comment = item.getString("comment");
                    }
                    if (mockConfigIds.contains(currentConfig.configId)) currentConfig.mockEnabled = true;
                    if (fuzzConfigIds.contains(currentConfig.configId)) currentConfig.fuzzEnabled = true;
                    mMockConfigurations.add(currentConfig);
                }
            }
        }
        ((BaseAdapter) mMockConfigurationAdapter).notifyDataSetChanged();
        // Deep links are handled only when some path segment is exactly "disguiser". Each action
        // is a query parameter that acts whenever it is non-empty.
        Uri data = intent.getData();
        if(data != null) {
            List<String> segments = data.getPathSegments();
            if(segments != null && !segments.isEmpty() && segments.contains("disguiser")) {
                String testCase = IntentParams.getQueryParameter(intent, "testCase", "");
                // With no testCase parameter, the last case id kept by CaseIdStore is used.
                if (TextUtils.isEmpty(testCase)) {
                    testCase = CaseIdStore.getCurrentCaseId();
                }
                String enableMockConfigIds = IntentParams.getQueryParameter(intent, "enableMockConfigId", "");
                String disableMockConfigIds = IntentParams.getQueryParameter(intent, "disableMockConfigId", "");
                String clearConfig = IntentParams.getQueryParameter(intent, "clearConfig", "");
                String enableFuzzConfigIds = IntentParams.getQueryParameter(intent, "startFuzz", "");
                String disableFuzzConfigIds = IntentParams.getQueryParameter(intent, "stopFuzz", "");
                String startGlobalFuzz = IntentParams.getQueryParameter(intent, "startGlobalFuzz", "");
                String stopGlobalFuzz = IntentParams.getQueryParameter(intent, "stopGlobalFuzz", "");
                String startUploadFuzz = IntentParams.getQueryParameter(intent, "startUpdate", "");
                String noUploadFuzz = IntentParams.getQueryParameter(intent, "stopUpdate", "");
                String stopUpload = IntentParams.getQueryParameter(intent, "stopUpload", "");
                String finshActivity = IntentParams.getQueryParameter(intent, "finshActivity", "0");
                // The default is "0". A non-numeric value makes Integer.parseInt throw
                // NumberFormatException.
                this.finishActivity = Integer.parseInt(finshActivity.trim());

                // Clears the list and every key in the preference file; the second apply, with
                // clear(), also removes the boolean written just before it. Later parameters in
                // the same link are still processed.
                if (!TextUtils.isEmpty(clearConfig)) {
                    mMockConfigurations.clear();
                    ((BaseAdapter) mMockConfigurationAdapter).notifyDataSetChanged();
                    SharedPreferences.Editor globalEditor = this.getApplication().getSharedPreferences("com.tmall.wireless_disguiser_preference", Context.MODE_PRIVATE).edit();
                    globalEditor.putBoolean("key_disguiser_test_open", false).apply();
                    globalEditor.clear().apply();
                    showShort(this, "Mock配置已清空", 500);
                    if (1 == finishActivity) {
                        this.finish();
                    }
                }
                if (!TextUtils.isEmpty(enableMockConfigIds)) {
                    // Ids are comma-separated without trimming, so "a,b" adds "a" and "b", while
                    // "a, b" adds "a" and " b".
                    mockConfigIds.addAll(Arrays.asList(enableMockConfigIds.split(",")));
                }
                if (!TextUtils.isEmpty(disableMockConfigIds)) {
                    // Removing an id that is not in the set has no effect.
                    List<String> needEdit =  Arrays.asList(disableMockConfigIds.split(","));
                    for (String s : needEdit) {
                        mockConfigIds.remove(s);
                    }
                }
                if (!TextUtils.isEmpty(enableFuzzConfigIds)) {
                    fuzzConfigIds.addAll(Arrays.asList(enableFuzzConfigIds.split(",")));
                }
                if (!TextUtils.isEmpty(disableFuzzConfigIds)) {
                    List<String> needEdit = Arrays.asList(disableFuzzConfigIds.split(","));
                    for (String s : needEdit) {
                        fuzzConfigIds.remove(s);
                    }
                }
                // If a link carries both startGlobalFuzz and stopGlobalFuzz, stop wins because it
                // is checked later.
                if (!TextUtils.isEmpty(startGlobalFuzz)) {
                    isGlobalFuzz = true;
                }
                if (!TextUtils.isEmpty(stopGlobalFuzz)) {
                    isGlobalFuzz = false;
                }
                // Both stopUpdate and stopUpload turn uploading off and are checked after
                // startUpdate, so either one overrides it.
                if (!TextUtils.isEmpty(startUploadFuzz)) {
                    CaseIdStore.setNeedUpload(true);
                }
                if (!TextUtils.isEmpty(noUploadFuzz)) {
                    CaseIdStore.setNeedUpload(false);
                }
                if (!TextUtils.isEmpty(stopUpload)) {
                    CaseIdStore.setNeedUpload(false);
                }
                // A real case id is stored as the current case and fetched; the id-set edits above
                // apply when the response is converted.
                if (!TextUtils.isEmpty(testCase) && !testCase.equals("-1")) {  // 正常处理case
                    CaseIdStore.setCurrentCaseId(testCase);
                    initService(MockClient.baseUrl() + "/api/easymock/getTestCaseListById?id=" + testCase);
                } else { // case = -1  使用云端测试已配置的mock，无需设置case变化
                    // Repeats the "-1" rebuild from stored ids, so the id-set edits made by this
                    // link are applied to the rebuilt entries.
                    if (testCase.equals("-1")) {
                        SharedPreferences preferences = getApplication().getSharedPreferences("com.tmall.wireless_disguiser_preference", Context.MODE_PRIVATE);
                        // 云端mock配置selected-id
                        Set<String> cloudMockSelectedConfigIds = preferences.getStringSet("key_mock_configurations_selected_id", null);
                        mMockConfigurations.clear();
                        if (cloudMockSelectedConfigIds != null && cloudMockSelectedConfigIds.size() > 0) {
                            for (String configId : cloudMockSelectedConfigIds) {
                                MockConfiguration currentConfig = new MockConfiguration();
                                currentConfig.configId = configId;
                                currentConfig.comment = configId;
                                String currentConfigJson = preferences.getString(configId, null);
                                if (q_2.isNotBlank(currentConfigJson)) {
                                    JSONObject item = JSON.parseObject(currentConfigJson);
                                    currentConfig.comment = item.getString("comment");
                                }
                                if (mockConfigIds.contains(currentConfig.configId)) currentConfig.mockEnabled = true;
                                if (fuzzConfigIds.contains(currentConfig.configId)) currentConfig.fuzzEnabled = true;
                                mMockConfigurations.add(currentConfig);
                            }
                        }
                    }
                    ((BaseAdapter) mMockConfigurationAdapter).notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Must run before handleIntent so deep-link edits are layered on top of the saved selections.
     * Converting the cached response shows the last list without a network call.
     */
    private void initData() {
        SharedPreferences preferences = getApplication().getSharedPreferences("com.tmall.wireless_disguiser_preference", Context.MODE_PRIVATE);
        isGlobalFuzz = preferences.getBoolean("key_global_fuzz", false);
        mTestCaseResult = preferences.getString("key_mock_configurations", "");

        // 已选中的mock配置
        Set<String> selected = preferences.getStringSet("key_mock_configurations_selected_id", null);
        // A missing preference returns null, which leaves the set empty.
        if (selected != null) {
            mockConfigIds.addAll(selected);
        }

        // 已选中的fuzz配置
        Set<String> fuzzSelected = preferences.getStringSet("key_fuzz_configurations_selected_id", null);
        if (fuzzSelected != null) {
            fuzzConfigIds.addAll(fuzzSelected);
        }
        convertToJSONObject();
    }

    /**
     * Order matters: the adapter is attached before any data is loaded, the interceptor is
     * ensured, then saved state is restored, then the intent is applied.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.dg_disguiser_test);

        // 设置adapter
        ListView configurations = (ListView) this.findViewById(IdRes.mock_configuration_list);
        TextView emptyView = (TextView) this.findViewById(IdRes.mock_configuration_empty_view);
        configurations.setEmptyView(emptyView);
        configurations.setAdapter(mMockConfigurationAdapter);

        // An exact class match is required, so a subclass of MockInterceptor does not count as
        // registered and a new instance is added.
        boolean mockInited = false;
        int size = InterceptorRegistry.getSize();
        for (int i=0; i< size; i++) {
            if (InterceptorRegistry.getInterceptor(i).getClass() == MockInterceptor.class) {
                mockInited = true;
                break;
            }
        }
        if (!mockInited) {
            InterceptorRegistry.addInterceptor(new MockInterceptor(ApplicationHolder.getApplication().getApplicationContext()));
        }

        // 初始化数据
        initData();

        // 处理intent
        handleIntent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuRes.dg_disguiser_test_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }

    /**
     * setIntent makes handleIntent read the new intent instead of the one that first started the
     * activity.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Same wipe as the clearConfig parameter, without the toast or the finish.
        if (id == IdRes.action_clear_configuration) {
            mMockConfigurations.clear();
            ((BaseAdapter) mMockConfigurationAdapter).notifyDataSetChanged();
            SharedPreferences.Editor globalEditor = this.getApplication().getSharedPreferences("com.tmall.wireless_disguiser_preference", Context.MODE_PRIVATE).edit();
            globalEditor.putBoolean("key_disguiser_test_open", false).apply();
            globalEditor.clear().apply();
        } else if (id == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Merges into the stored mock selection instead of replacing it. Ids enabled in the list are
     * added, and ids disabled in the list are removed, each with its API path normalized by
     * ApiUtils.fixApi. Stored ids absent from the current list are left alone. Fuzz sets are
     * rebuilt only from the current list.
     */
    @Override
    public void onStop() {
        super.onStop();
        SharedPreferences.Editor globalEditor = this.getApplication().getSharedPreferences("com.tmall.wireless_disguiser_preference", Context.MODE_PRIVATE).edit();
        SharedPreferences preferences = getApplication().getSharedPreferences("com.tmall.wireless_disguiser_preference", Context.MODE_PRIVATE);
        globalEditor.putBoolean("key_global_fuzz", isGlobalFuzz);
        // Sets returned by getStringSet must not be modified, so they are copied before editing.
        Set<String> oldCloudMockSelectedIds = new HashSet<>(preferences.getStringSet("key_mock_configurations_selected_id", new HashSet<String>()));
        Set<String> oldCloudMockSelectedApis = new HashSet<>(preferences.getStringSet("key_disguiser_test_open", new HashSet<String>()));
        Set<String> cloudFuzzSelectedIds = new HashSet<>();
        Set<String> cloudFuzzSelectedApis = new HashSet<>();
        for (MockConfiguration config : mMockConfigurations) {
            // Entries without an apiPath are skipped. This includes those rebuilt in the "-1"
            // branches, so toggles on them are not saved.
            if (!TextUtils.isEmpty(config.apiPath)) {
                if (config.mockEnabled) {
                    // Storing the config JSON under its id is what lets the "-1" path later label
                    // the entry with its comment.
                    globalEditor.putString(config.configId, config.json);
                    oldCloudMockSelectedIds.add(config.configId);
                    oldCloudMockSelectedApis.add(ApiUtils.fixApi(config.apiPath));
                } else {
                    if (oldCloudMockSelectedIds.contains(config.configId)) {
                        oldCloudMockSelectedIds.remove(config.configId);
                        oldCloudMockSelectedApis.remove(ApiUtils.fixApi(config.apiPath));
                    }
                }
                if (config.fuzzEnabled) {
                    cloudFuzzSelectedIds.add(config.configId);
                    cloudFuzzSelectedApis.add(ApiUtils.fixApi(config.apiPath));
                }
            }
        }

        globalEditor.putStringSet("key_disguiser_test_open", oldCloudMockSelectedApis);
        globalEditor.putStringSet("key_disguiser_fuzz_open", cloudFuzzSelectedApis);
        globalEditor.putStringSet("key_mock_configurations_selected_id", oldCloudMockSelectedIds);
        globalEditor.putStringSet("key_fuzz_configurations_selected_id", cloudFuzzSelectedIds);
        // The raw response is saved so the next initData can rebuild this list.
        globalEditor.putString("key_mock_configurations", mTestCaseResult);
        globalEditor.apply();
    }

    /**
     * The URL is passed to FetchCaseTask unchanged; an empty string starts no request.
     */
    private void initService(final String params) {
        if (!TextUtils.isEmpty(params)) {
            new FetchCaseTask().execute(params);
        }
    }

    /**
     * Guards against stacking a second dialog when a fetch starts while one is already showing.
     */
    private void showLoadingDialog() {
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            return;
        }
        mLoadDialog = ProgressDialog.show(this, "", "正在更新Mock配置", false);
        mLoadDialog.setCancelable(false);
    }

    /**
     * A LENGTH_LONG toast is cancelled after showTime milliseconds. new Handler() binds to the
     * calling thread's Looper, so this must be called from a thread that has one, such as the UI
     * thread.
     */
    public static void showShort(Context context, String msg, int showTime) {
        final Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.show();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                toast.cancel();
            }
        }, showTime);
    }


    public class FetchCaseTask extends AsyncTask<String, Void, String> {

        /**
         * Runs off the UI thread. It sends a GET with a 5-second connect timeout and reads the
         * body only on HTTP 200. baos.toString() decodes the bytes with the platform default
         * charset.
         */
        @Override
        public String doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(5000);
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = connection.getInputStream();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        baos.write(buffer, 0, len);
                    }
                    String result = baos.toString();
                    baos.close();
                    inputStream.close();
                    return result;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached on any non-200 status or I/O exception; onPostExecute treats null as no
            // update.
            return null;
        }

        /**
         * The dialog is dismissed and the toast shown whatever the result. Only a non-empty body
         * replaces mTestCaseResult and rebuilds the list.
         */
        @Override
        public void onPostExecute(String result) {
            dismissDialog();
            showShort(MockCaseActivity.this, "Mock配置已更新", 500);
            if (!TextUtils.isEmpty(result)) {
                // result就是json格式的字符串
                mTestCaseResult = result;
                convertToJSONObject();
            }
        }

        /**
         * Runs on the UI thread before doInBackground, so the dialog is up while the request runs.
         */
        @Override
        public void onPreExecute() {
            showLoadingDialog();
        }
    }

    private String convertMockScript(String response) {
            return "";
    }
}
