/*
 * Runs SharedDataPlugin.execute with a Page callback context that records the last success JSON.
 * It writes a data object once, then reads it by key from a different plugin instance and Page.
 */
package jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** One page sets shared data, another reads it by key; empty params get no answer; other actions are not handled. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharedDataPluginTest {

    /**
     * Captures the success payload; success stays null if the plugin never answers.
     */
    static class Page extends WVCallBackContext {
        String success;
        Page() {
            super(null);
        }
        @Override
        public void success(String json) {
            success = json;
        }
    }

    @Test
    public void dataSetByOnePageIsReadByAnother() throws Exception {
        Page writer = new Page();
        assertTrue(new SharedDataPlugin().execute("setSharedData", "{\"data\":{\"shop\":\"s1\",\"n\":2}}", writer));
        assertEquals("HY_SUCCESS", new org.json.JSONObject(writer.success).getString("ret"));

        Page reader = new Page();
        // A new plugin instance reads the value, so the data must outlive the instance that stored
        // it.
        assertTrue(new SharedDataPlugin().execute("getSharedData", "{\"keys\":[\"shop\",\"absent\"]}", reader));
        org.json.JSONObject data = new org.json.JSONObject(reader.success).getJSONObject("data");
        assertEquals("s1", data.getString("shop"));
        // Keys with no stored value are left out of data rather than mapped to null.
        assertFalse(data.has("absent"));
    }

    @Test
    public void emptyParamsNoAnswerAndOtherActionsNotHandled() {
        Page page = new Page();
        // execute still returns true for empty params even though no success is sent.
        assertTrue(new SharedDataPlugin().execute("getSharedData", "", page));
        assertNull(page.success);
        assertFalse(new SharedDataPlugin().execute("clearSharedData", "{}", page));
    }
}
