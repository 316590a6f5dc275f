/*
 * Checks SlideBridgePlugin.execute for the getApp action. With a snapshot in the SlideConfig
 * singleton, the page receives a success JSON whose ret is HY_SUCCESS and whose value holds the
 * snapshot. Without a snapshot the action still counts as handled, but success is never called.
 * Any other action returns false. clear resets the singleton after each test, so neither test
 * depends on the other's snapshot.
 */
package app.slide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.alibaba.fastjson.JSONObject;

import app.slidecore.SlideConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** "getApp" answers the page with the app snapshot; no snapshot means no answer; other actions are not handled. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SlideBridgePluginTest {

    /**
     * A callback context that only records the last JSON passed to success, so the answer can be
     * inspected.
     */
    static class Page extends WVCallBackContext {
        String success;
        Page() {
            // The base constructor receives null, so no real web page is needed.
            super(null);
        }
        @Override
        public void success(String json) {
            success = json;
        }
    }

    @After
    public void clear() {
        SlideConfig.getInstance().setAppSnapshot(null);
    }

    @Test
    public void getAppSendsTheSnapshot() throws Exception {
        JSONObject snapshot = new JSONObject();
        snapshot.put("appVersion", "4.6.6");
        SlideConfig.getInstance().setAppSnapshot(snapshot);
        Page page = new Page();
        assertTrue(new SlideBridgePlugin().execute("getApp", "{}", page));
        // The answer is parsed with org.json, named in full because the fastjson JSONObject is
        // imported.
        org.json.JSONObject answer = new org.json.JSONObject(page.success);
        assertEquals("HY_SUCCESS", answer.getString("ret"));
        assertEquals("4.6.6", answer.getJSONObject("value").getString("appVersion"));
    }

    @Test
    public void noSnapshotNoAnswerAndOtherActionsNotHandled() {
        Page page = new Page();
        assertTrue(new SlideBridgePlugin().execute("getApp", "{}", page));
        // Null shows that success was never called.
        assertNull(page.success);
        // The unknown action gets false, on the same page object.
        assertFalse(new SlideBridgePlugin().execute("setApp", "{}", page));
    }
}
