/*
 * Builds an AppController for a miniapp manifest and an EventBridge bound to it. It sends an
 * onShare call carrying eventId "e1" through b, before and after registering the event, and counts
 * the scripts the app worker evaluates. The reply callback is then fired twice with the same id.
 */
package miniapp;

import android.app.Activity;

import com.alibaba.ariver.engine.api.bridge.model.RenderCallContext;
import com.alibaba.fastjson.JSONObject;
import com.taobao.pha.core.PHAContainerType;
import com.taobao.pha.core.controller.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A native event reaches the PHA worker only when registered if it expects a reply; the reply callback fires once. */
@RunWith(RobolectricTestRunner.class)
public class EventBridgeTest {

    @Test
    public void registeredEventKeepsCallbackUntilFired() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AppController controller = new AppController(activity, "http://127.0.0.1/manifest.json", PHAContainerType.MINIAPP, null, 1);
        EventBridge bridge = new EventBridge(null);
        bridge.setAppController(controller);
        JSONObject param = new JSONObject();
        param.put("k", "v");
        RenderCallContext call = RenderCallContext.newBuilder().action("onShare").param(param).eventId("e1").build();
        List<JSONObject> replies = new ArrayList<>();

        // Unregistered: b returns false and the worker evaluates nothing.
        assertFalse(bridge.b(call, replies::add));
        assertTrue(controller.getAppWorker().getEvaluatedScripts().isEmpty());

        bridge.registerEventState("onShare", true);
        // Once registered as expecting a reply, the same call goes through and one script is
        // evaluated.
        assertTrue(bridge.b(call, replies::add));
        assertEquals(1, controller.getAppWorker().getEvaluatedScripts().size());
        // The eventId is not written into the caller's param object.
        assertFalse("caller's params stay unchanged", param.containsKey("eventId"));

        JSONObject body = new JSONObject();
        bridge.fireEventCallback("e1", body);
        // The second fire with the same id reaches no callback, because the first one consumed it.
        bridge.fireEventCallback("e1", new JSONObject());
        assertEquals(1, replies.size());
        // The reply is the body passed to the first fire.
        assertEquals(body, replies.get(0));
    }
}
