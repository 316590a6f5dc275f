/*
 * Pairs a flag saying whether a JS API result should be mocked with the mock result to use; both
 * fields are final and set only through the constructor.
 */
package app.mock2;

import com.alibaba.fastjson.JSONObject;

public class JsApiMockConfig {
    public final boolean needMockJsApiResult;
    public final JSONObject jsApiMockResult;

    /**
     * One shared mutable JSONObject backs every config from createEmpty, so anything put into it
     * is seen by all of them.
     */
    public static final JSONObject EMPTY_RESULT = new JSONObject();

    public static JsApiMockConfig createEmpty() {
        return new JsApiMockConfig(false, EMPTY_RESULT);
    }

    public static JsApiMockConfig createWithMockResult(JSONObject jsApiMockResult) {
        return new JsApiMockConfig(true, jsApiMockResult);
    }

    public JsApiMockConfig(boolean needMockJsApiResult, JSONObject jsApiMockResult) {
        this.needMockJsApiResult = needMockJsApiResult;
        this.jsApiMockResult = jsApiMockResult;
    }
}
