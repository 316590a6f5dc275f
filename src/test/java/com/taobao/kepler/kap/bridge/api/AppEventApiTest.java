/*
 * Exercises AppEventApi through CallbackContext recorders that log the order of success, fail and
 * notify calls. Most deliveries are posted to the main looper, so assertions follow
 * ShadowLooper.idleMainLooper. The oversized-payload test fails synchronously without idling. One
 * test uses two AppEventApi instances to show that a pending sticky event is not held by a single
 * instance.
 */
package com.taobao.kepler.kap.bridge.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.taobao.kepler.kap.bridge.ApiResult;
import com.taobao.kepler.kap.bridge.CallbackContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** k-kap-1: the app event centre delivers fired events to the listeners of that name, keeps a sticky event for a late listener, and refuses oversized payloads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppEventApiTest {

    /**
     * Records each callback by name in call order, and keeps the notify results so their payload
     * can be inspected.
     */
    static class Recorder extends CallbackContext {
        final List<String> calls = new ArrayList<>();
        final List<ApiResult> notified = new ArrayList<>();

        @Override public void success(ApiResult result) { calls.add("success"); }
        @Override public void fail(ApiResult result) { calls.add("fail"); }
        @Override public void notify(ApiResult result) { calls.add("notify"); notified.add(result); }
    }

    /**
     * Each call returns a new instance initialised on the test application.
     */
    private AppEventApi api() {
        AppEventApi api = new AppEventApi();
        api.initialize(RuntimeEnvironment.getApplication());
        return api;
    }

    @Test
    public void firedEventsReachListenersOfThatName() {
        AppEventApi api = api();
        Recorder login = new Recorder();
        Recorder other = new Recorder();
        // Listeners are keyed by the "event" name in their JSON params.
        api.addListener("{\"event\":\"login\"}", login);
        api.addListener("{\"event\":\"other\"}", other);
        Recorder firer = new Recorder();
        api.fireEvent("{\"event\":\"login\",\"info\":{\"nick\":\"a\"}}", firer);
        ShadowLooper.idleMainLooper();

        // success answers the addListener call, and notify is the delivered event. The "other"
        // listener only ever sees its own registration answered.
        assertEquals(List.of("success", "notify"), login.calls);
        assertEquals(List.of("success"), other.calls);
        assertEquals(List.of("success"), firer.calls);
        // The notified payload carries the event name and an "app" scope.
        JSONObject data = (JSONObject) login.notified.get(0).getOrigalResult();
        assertEquals("login", data.getString("name"));
        assertEquals("app", data.getString("scope"));
    }

    @Test
    public void stickyEventWaitsForALateListener() {
        AppEventApi api = api();
        Recorder firer = new Recorder();
        api.fireEvent("{\"event\":\"ready\",\"sticky\":true}", firer);
        ShadowLooper.idleMainLooper();
        // With no listener yet, the sticky event is held and its firer gets no answer for now.
        assertTrue(firer.calls.isEmpty());

        Recorder late = new Recorder();
        api.addListener("{\"event\":\"ready\"}", late);
        ShadowLooper.idleMainLooper();
        // The late listener gets its registration success, followed by the held sticky event.
        assertEquals(List.of("success", "notify"), late.calls);
    }

    /** Once a listener takes the sticky event, its firer is answered, whatever the spacing of its params. */
    @Test
    public void stickyFirerIsAnsweredOnDelivery() {
        AppEventApi api = api();
        Recorder firer = new Recorder();
        // The extra spaces after the colons and comma check that the firer is matched by parsed
        // params rather than by the raw string.
        api.fireEvent("{\"event\": \"opened\", \"sticky\": true}", firer);
        api.addListener("{\"event\":\"opened\"}", new Recorder());
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("success"), firer.calls);
    }

    /** A sticky event still waiting reaches another page's late listener after this page drops its last listener. */
    @Test
    public void pendingStickyEventOutlivesTheLastListener() {
        AppEventApi api = api();
        api.addListener("{\"event\":\"page\"}", new Recorder());
        api.fireEvent("{\"event\":\"closed\",\"sticky\":true}", new Recorder());
        ShadowLooper.idleMainLooper();
        // Removal is by event name: a fresh Recorder, not the one registered, is passed here.
        api.removeListener("{\"event\":\"page\"}", new Recorder());

        Recorder late = new Recorder();
        // A second instance picks up the sticky event the first instance fired.
        api().addListener("{\"event\":\"closed\"}", late);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("success", "notify"), late.calls);
    }

    @Test
    public void oversizedPayloadFails() {
        StringBuilder big = new StringBuilder("{\"event\":\"x\",\"info\":\"");
        // Appends 10 characters at a time until the string reaches 1024 * 1024 = 1048576
        // characters, putting the payload just over 1 MiB once the closing quote and brace are
        // added.
        while (big.length() < 1024 * 1024) {
            big.append("0123456789");
        }
        Recorder firer = new Recorder();
        api().fireEvent(big.append("\"}").toString(), firer);
        // The refusal is synchronous: no looper idle is needed before checking for "fail".
        assertEquals(List.of("fail"), firer.calls);
    }
}
