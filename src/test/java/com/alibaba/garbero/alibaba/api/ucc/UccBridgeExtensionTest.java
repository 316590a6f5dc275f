/*
 * Tests that the ucc bridges check the "site" param before doing anything else. Four calls go in
 * and three refusals come back: 1108 for empty and for null params, and 1199 for a site that is a
 * number. The call with a text site passes the check and sends no answer before the assertions
 * run, which is why the list holds three entries.
 */
package com.alibaba.garbero.alibaba.api.ucc;

import static org.junit.Assert.assertEquals;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The mini-app ucc bridges: a call without a site, or with a site that is no text, is refused with its code. */
@RunWith(RobolectricTestRunner.class)
public class UccBridgeExtensionTest {
    private final List<JSONObject> answers = new ArrayList<>();
    /**
     * All three send methods add to one list, so answers keep call order whatever form the
     * extension uses.
     */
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
    public void siteIsRequiredBeforeTheBindingServiceIsAsked() {
        UccBridgeExtension ucc = new UccBridgeExtension();
        // Empty params and, on the next line, null params both give 1108.
        ucc.uccBind(null, new JSONObject(), callback);
        ucc.uccTrustLogin(null, null, callback);
        JSONObject numericSite = new JSONObject();
        // A site that is present but numeric gives a different code, 1199, than a missing one.
        numericSite.put("site", 7);
        ucc.uccUnbind(null, numericSite, callback);
        JSONObject site = new JSONObject();
        site.put("site", "taobao");
        // A text site gets past the check; this call adds nothing to answers.
        ucc.uccFetchUrl(null, site, callback);

        assertEquals(3, answers.size());
        assertEquals(1108, answers.get(0).getIntValue("error"));
        assertEquals(1108, answers.get(1).getIntValue("error"));
        assertEquals(1199, answers.get(2).getIntValue("error"));
    }
}
