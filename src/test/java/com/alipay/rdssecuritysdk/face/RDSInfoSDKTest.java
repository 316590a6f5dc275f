/*
 * Calls the static RDSInfoSDK methods in page order. onPage starts a record from the parameter
 * map, click and focus events are added to it, and getData returns it as JSON with env and usr
 * parts. A second onPage with the same parameters starts over without the events.
 */
package com.alipay.rdssecuritysdk.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Risk-data collection (rdssecuritysdk-1): a page and its events make one record; a new page drops them. */
@RunWith(RobolectricTestRunner.class)
public class RDSInfoSDKTest {

    @Test
    public void collectsThePageAndItsEventsIntoOneRecord() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A null context and map are refused with false.
        assertFalse(RDSInfoSDK.onPage(null, null));

        Map<String, String> params = new HashMap<>();
        params.put("user", "u1");
        params.put("page", "login");
        // An empty value is left out of the record, as the missing "appname" key shows below.
        params.put("appname", "");
        assertTrue(RDSInfoSDK.onPage(context, params));
        View button = new View(context);
        button.setId(7);
        RDSInfoSDK.onControlClick(button);
        RDSInfoSDK.onFocusChange(button, true);

        JSONObject data = new JSONObject(RDSInfoSDK.getData());
        assertEquals("Android", data.getJSONObject("env").getString("os"));
        JSONObject usr = data.getJSONObject("usr");
        assertEquals("u1", usr.getString("user"));
        assertEquals("login", usr.getString("page"));
        assertFalse(usr.has("appname"));
        assertEquals(1, usr.getJSONArray("ce").length());
        assertEquals(1, usr.getJSONArray("fc").length());
        // No key event was sent, so there is no kc array at all rather than an empty one.
        assertFalse(usr.has("kc"));

        // a new page drops the events of the last one
        RDSInfoSDK.onPage(context, params);
        assertFalse(new JSONObject(RDSInfoSDK.getData()).getJSONObject("usr").has("ce"));
    }
}
