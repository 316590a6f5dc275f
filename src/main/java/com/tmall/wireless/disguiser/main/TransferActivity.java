/*
 * Handles a "doMock" deep link by turning its query parameters into mock settings in CaseIdStore
 * and then opening the target page. onCreate makes sure exactly one DoMockInterceptor instance is
 * in InterceptorRegistry and then calls handleIntent on the main thread. handleIntent stores the
 * parameters, may reset server-side request recording, requests a pre-load URL, loads cases for
 * the given mock ids, and builds a per-API remote URL map. Only after all of that does it navigate
 * to mockUrl. onDestroy empties the mock API map that CaseIdStore shares with the rest of the app.
 */
package com.tmall.wireless.disguiser.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.nav.Nav;

import interceptor.DoMockInterceptor;
import network.NetworkClient;
import interceptor.InterceptorRegistry;
import res.IdRes;
import res.LayoutRes;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import com.taobao.kepler.utils.StringUtils;

public class TransferActivity extends Activity {

    private LinearLayout mLayout;
    private TextView textView;
    private String mockUrl;
    private String mockHeader;
    private String mockHeaders;
    private String mockApi;
    private String mockId;
    private String preUrl;
    private String remoteUrl;
    private String remoteParams;
    private String limitMtops;
    /**
     * Appended to MockClient.baseUrl(), with the URL-encoded mockUrl passed as the "url"
     * parameter.
     */
    public static final String clearMtopDataPath = "/api/easymock/clearMtopData";

    private void handleIntent() {
        if (getIntent() == null) return;
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri == null) return;

        List<String> segments = uri.getPathSegments();
        // Without a "doMock" segment no setter runs, so CaseIdStore keeps its earlier values and
        // no navigation happens.
        if (segments == null || segments.isEmpty() || !segments.contains("doMock") )
            return;

        mockUrl = IntentParams.getQueryParameter(intent, "mockUrl", "");
        mockHeader = IntentParams.getQueryParameter(intent, "mockHeader", "");
        mockHeaders = IntentParams.getQueryParameter(intent, "mockHeaders", "");
        mockApi = IntentParams.getQueryParameter(intent, "mockApi", "");
        mockId = IntentParams.getQueryParameter(intent, "mockId", "");
        preUrl = IntentParams.getQueryParameter(intent, "preUrl", "");
        String mockIds = IntentParams.getQueryParameter(intent, "mockIds", "");
        remoteUrl = IntentParams.getQueryParameter(intent, "remoteUrl", "");
        remoteParams = IntentParams.getQueryParameter(intent, "remoteParams", "");
        limitMtops = IntentParams.getQueryParameter(intent, "limitMtops", "");
        String openMtopRecord = IntentParams.getQueryParameter(intent, "openMtopRecord", "");

        // Absent parameters arrive as "", so each setter overwrites any earlier value with an
        // empty string instead of keeping it.
        CaseIdStore.setNeedHeader(mockHeader);
        CaseIdStore.setNeedMockApi(mockApi);
        CaseIdStore.setMockId(mockId);
        CaseIdStore.setRemoteUrl(remoteUrl);
        CaseIdStore.setNeedHeaders(mockHeaders);
        CaseIdStore.setOpenMtopRecord(openMtopRecord);
        CaseIdStore.setMockUrl(mockUrl);
        CaseIdStore.setLimitMtops(limitMtops);

        // Only the exact lowercase "true" starts recording; the set of recorded request names is
        // replaced with an empty one before the server data for mockUrl is cleared.
        if (StringUtils.isNotBlank(CaseIdStore.getOpenMtopRecord()) && "true".equals(CaseIdStore.getOpenMtopRecord())) {
            CaseIdStore.setMtopSet(new HashSet<String>());
            MockClient.get(MockClient.baseUrl() + clearMtopDataPath + "?url=" + URLEncoder.encode(mockUrl));
        }

        //先同步请求预加载地址
        if (StringUtils.isNotBlank(preUrl)) {
            anetwork.channel.aidl.adapter.b networks = new NetworkClient(getApplicationContext());
            // The user id comes from CaseIdStore, not from this link; for example "h/p?a=1"
            // becomes "h/p?a=1&userid=U" and "h/p" becomes "h/p?userid=U".
            String url = preUrl + (preUrl.contains("?") ? "&" : "?") + "userid=" + CaseIdStore.getUserId();
            // The response is not read; the call is made only for its side effects before the page
            // opens.
            networks.syncSend(new anetwork.channel.entity.e_2(url), null);
        }

        //set up test cases for the given mock ids
        if (StringUtils.isNotBlank(mockIds)) {
            MockClient.batchQueryByMockIds(mockIds);
        }

        if (StringUtils.isNotBlank(remoteUrl) && StringUtils.isNotBlank(remoteParams)) {
            // Each array element needs mockApi, params and paramFilter; unparseable remoteParams
            // gives an empty array, so no map is stored, and a repeated mockApi keeps the last
            // entry.
            Map<String, JSONObject> remoteApiMap = new HashMap<>();
            JSONArray array;
            try {
                array = JSON.parseArray(remoteParams);
            } catch (JSONException e) {
                array = new JSONArray();
            }
            for (int i = 0; i < array.size(); i++) {
                JSONObject json = new JSONObject();
                json.put("mockApi", array.getJSONObject(i).getString("mockApi"));
                // The separator depends on whether remoteUrl already has a query, e.g. "r" with
                // params "a=1" gives "r?a=1" and "r?x=2" gives "r?x=2&a=1".
                if (remoteUrl.contains("?")) {
                    json.put("remoteUrl", remoteUrl + "&" + array.getJSONObject(i).getString("params"));
                } else {
                    json.put("remoteUrl", remoteUrl + "?" + array.getJSONObject(i).getString("params"));
                }
                json.put("paramFilter", array.getJSONObject(i).getString("paramFilter"));
                remoteApiMap.put(array.getJSONObject(i).getString("mockApi"), json);
                // The same map object is stored on every pass, so after the loop CaseIdStore holds
                // all entries.
                CaseIdStore.setMockApiMap(remoteApiMap);
            }
        }

        if (StringUtils.isNotBlank(mockUrl)) {
            // The one-second pause is taken only when a pre-load URL was requested, and it blocks
            // the main thread.
            if (StringUtils.isNotBlank(preUrl)) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e){
                    e.printStackTrace();
                }
            }
            textView.setText("跳转中。。。");
            // The activity stays open after navigating; only the empty-mockUrl branch finishes it.
            Nav.from(this).toUri(mockUrl);
        } else {
            textView.setText("mockUrl 不能为空");
            textView.setTextColor(Color.RED);
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("EasyMock");
        mLayout = new LinearLayout(this);
        setContentView(LayoutRes.register);
        textView = (TextView) findViewById(IdRes.registerrMessage);
        // Matching is by exact class, so a subclass of DoMockInterceptor in the registry does not
        // stop another instance being added.
        boolean hasEntry = false;
        int index = InterceptorRegistry.getSize();
        for (int i = 0; i < index; i++) {
            if (InterceptorRegistry.getInterceptor(i).getClass() == DoMockInterceptor.class) {
                hasEntry = true;
                break;
            }
        }
        if (!hasEntry) {
            InterceptorRegistry.addInterceptor(new DoMockInterceptor(getApplication().getApplicationContext()));
        }

        handleIntent();
    }

    @Override
    public void onDestroy() {
        // Clears the shared map in place, so remote API entries from this link stop applying once
        // the activity is destroyed.
        CaseIdStore.getMockApiMap().clear();
        super.onDestroy();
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
