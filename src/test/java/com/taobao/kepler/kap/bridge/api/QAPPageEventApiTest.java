/*
 * Gets the page event plugin from a new ApiPluginManager under the name "QAPPageEventCenter" and
 * fires lifecycle events by plain name. Delivery happens inside fireEvent, so assertions follow
 * directly with no looper idling. Only listeners whose "event" matches are notified. The payload's
 * scope is "page".
 */
package com.taobao.kepler.kap.bridge.api;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.taobao.kepler.kap.bridge.ApiPluginManager;
import com.taobao.kepler.kap.bridge.ApiResult;
import com.taobao.kepler.kap.bridge.CallbackContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** kua-64: the Weex screens fire page lifecycle events through the page event centre their plugin manager holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QAPPageEventApiTest {

    static class Recorder extends CallbackContext {
        final List<String> calls = new ArrayList<>();
        final List<ApiResult> notified = new ArrayList<>();

        @Override public void success(ApiResult result) { calls.add("success"); }
        @Override public void fail(ApiResult result) { calls.add("fail"); }
        @Override public void notify(ApiResult result) { calls.add("notify"); notified.add(result); }
    }

    /**
     * Going through the plugin manager also checks that this name resolves to a QAPPageEventApi;
     * the cast would throw otherwise.
     */
    private QAPPageEventApi pageEvents() throws Exception {
        ApiPluginManager manager = new ApiPluginManager();
        return (QAPPageEventApi) manager.getApiPlugin("QAPPageEventCenter", RuntimeEnvironment.getApplication());
    }

    @Test
    public void lifecycleEventReachesOnlyItsListeners() throws Exception {
        QAPPageEventApi api = pageEvents();
        Recorder appear = new Recorder();
        Recorder disappear = new Recorder();
        api.addListener("{\"event\":\"WillAppear\"}", appear);
        api.addListener("{\"event\":\"DidDisappear\"}", disappear);

        // Takes the bare event name rather than JSON params.
        api.fireEvent("WillAppear");

        assertEquals(List.of("success", "notify"), appear.calls);
        assertEquals(List.of("success"), disappear.calls);
        JSONObject data = (JSONObject) appear.notified.get(0).getOrigalResult();
        assertEquals("WillAppear", data.getString("name"));
        // "page" here, where AppEventApi's payload scope is "app".
        assertEquals("page", data.getString("scope"));
    }

    @Test
    public void removedOrUnheardEventIsDropped() throws Exception {
        QAPPageEventApi api = pageEvents();
        Recorder listener = new Recorder();
        api.addListener("{\"event\":\"refresh\"}", listener);
        // Removal goes by event name, so a fresh Recorder removes the one registered above.
        api.removeListener("{\"event\":\"refresh\"}", new Recorder());

        api.fireEvent("refresh");
        api.fireEvent("DidAppear");

        // Only the registration success is recorded. Neither the removed "refresh" nor the
        // never-registered "DidAppear" reaches the listener.
        assertEquals(List.of("success"), listener.calls);
    }
}
