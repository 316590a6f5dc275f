/*
 * Exercises the request and downloadFile bridges of AliNetworkBridgeExtension with one recording
 * callback, so each test reads answers by index in call order. The request test calls a local HTTP
 * server, then calls again once the server is closed to get the failure answer. The download test
 * checks the empty-data error and that Base64 data is saved to a file. It also checks that the
 * file can be found again from the returned apFilePath.
 */
package com.alibaba.triver.alibaba.api.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Base64;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.utils.FileUtils;
import com.taobao.kepler.host.LocalMtop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The mini-app bridges request and downloadFile: the call goes over HTTP and the page gets the answer or the error code. */
@RunWith(RobolectricTestRunner.class)
public class AliNetworkBridgeExtensionTest {
    /**
     * Every callback method adds here; bridge responses are stored as their JSON from get().
     */
    private final List<Object> answers = new ArrayList<>();
    /**
     * The app proxy answers only its id; every other method returns null.
     */
    private final App app = (App) Proxy.newProxyInstance(App.class.getClassLoader(), new Class[]{App.class},
            (proxy, method, args) -> "getAppId".equals(method.getName()) ? "2021" : null);
    private final BridgeCallback callback = new BridgeCallback() {
        @Override
        public void sendJSONResponse(JSONObject jsonObject) {
            answers.add(jsonObject);
        }

        @Override
        public void sendJSONResponse(JSONObject jsonObject, boolean keep) {
            answers.add(jsonObject);
        }

        @Override
        public void sendBridgeResponse(BridgeResponse response) {
            answers.add(response.get());
        }
    };

    @Test
    public void requestSendsTheCallAndAnswersWithTheBody() throws Exception {
        String base;
        // The server is built with this response body and records each request as path and body;
        // its base URL is read from a system property on the next line.
        try (LocalMtop server = new LocalMtop("{\"shop\":\"demo\"}")) {
            base = System.getProperty("kepler.mtop.base");
            // Headers as an array of single-key objects that repeat one key.
            JSONArray headers = JSONArray.parseArray("[{\"X-A\":\"1\"},{\"X-A\":\"2\"}]");
            // POST with body q=1 and dataType json; the answer should hold status 200 and the raw
            // body as data.
            new AliNetworkBridgeExtension().request(app, null, base + "/api/shop", headers, "POST", "q=1", 0, "json",
                    null, false, callback, null);
            JSONObject answer = (JSONObject) answers.get(0);
            assertEquals(200, answer.getIntValue("status"));
            assertEquals("{\"shop\":\"demo\"}", answer.getString("data"));
            assertEquals("/api/shop q=1", server.requests.get(0));
        }
        // With the server gone the call fails: error 12 with status -1.
        new AliNetworkBridgeExtension().httpRequest(app, null, base + "/api/shop", null, "GET", null, 0, "json",
                null, false, callback, null);
        assertEquals(12, ((JSONObject) answers.get(1)).getIntValue("error"));
        assertEquals("Error-1", ((JSONObject) answers.get(1)).getString("errorMessage"));
    }

    @Test
    public void downloadFileSavesInlineDataAndChecksItsArguments() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApiContext context = new ApiContext(activity, null, "2021", null);
        // Empty data answers with the Url null error.
        new AliNetworkBridgeExtension().downloadFile(context, app, "", callback, null, null);
        assertEquals("Url null", ((JSONObject) answers.get(0)).getString("errorMessage"));

        // The data argument carries the file's content itself, Base64 with no line breaks.
        String data = Base64.encodeToString("hello".getBytes("UTF-8"), Base64.NO_WRAP);
        new AliNetworkBridgeExtension().downloadFile(context, app, data, callback, null, null);
        String apFilePath = ((JSONObject) answers.get(1)).getString("apFilePath");
        // The returned path starts with the resource URL prefix, and FileUtils.apUrlToFilePath
        // turns it back into the saved file's path.
        assertTrue(apFilePath, apFilePath.startsWith("https://resource/"));
        assertEquals("hello", new String(Files.readAllBytes(new File(FileUtils.apUrlToFilePath(apFilePath)).toPath()), "UTF-8"));
    }
}
