/*
 * Checks how JsApiExecuteDelayConfig matches HTTP requests. A detail keyed by httpRequest_ plus a
 * URL delays a request to that URL even when its query parameters come in another order. It does
 * not delay a request to a different path.
 */
package com.alibaba.ariver.tools.biz.jsapiexecutedelay;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A per-URL delay for an HTTP JSAPI also holds a request to the same URL with its query reordered, not one to another path. */
@RunWith(RobolectricTestRunner.class)
public class JsApiExecuteDelayConfigTest {

    private static NativeCallContext request(String url) {
        JSONObject params = new JSONObject();
        params.put("url", url);
        // Builds a call named httpRequest whose only parameter is the url.
        return new NativeCallContext.Builder<>().name("httpRequest").params(params).build();
    }

    @Test
    public void httpDelayMatchesUrlWithReorderedQuery() {
        // The detail key is the API name, an underscore and the full URL;
        // enableAllJsApiExecuteDelay is false, so only listed calls are delayed.
        JsApiExecuteDelayConfig config = new JsApiExecuteDelayConfig(JSON.parseObject(
                "{\"pageUrl\":\"index\",\"enableAllJsApiExecuteDelay\":false,\"details\":[{\"jsApiName\":"
                        + "\"httpRequest_https://a.example/p?x=1&y=2\",\"delayTimeInMills\":300}]}"));

        JsApiDelayDecision matched = config.findJsApiExecuteDelayConfig(request("https://a.example/p?y=2&x=1"));
        assertEquals(300, matched.delayTimeInMills);
        // Path q differs from p, so no delay is needed.
        assertFalse(config.findJsApiExecuteDelayConfig(request("https://a.example/q?x=1&y=2")).needDelay);
    }
}
