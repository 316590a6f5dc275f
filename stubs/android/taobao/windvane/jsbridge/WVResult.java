// Stand-in for WindVane's WVResult: the answer a JS-bridge call sends back to the page (org.json).
package android.taobao.windvane.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

public class WVResult {
    public static final String SUCCESS = "HY_SUCCESS";
    public static final String FAIL = "HY_FAILED";
    public static final String PARAM_ERR = "HY_PARAM_ERR";
    public static final WVResult RET_SUCCESS = new WVResult(SUCCESS);
    public static final WVResult RET_FAIL = new WVResult(FAIL);
    public static final WVResult RET_PARAM_ERR = new WVResult(PARAM_ERR);

    private String ret;
    private JSONObject data = new JSONObject();

    public WVResult() {
    }

    public WVResult(String ret) {
        this.ret = ret;
    }

    public void setResult(String ret) {
        this.ret = ret;
    }

    public String getResult() {
        return ret;
    }

    public void setSuccess() {
        this.ret = SUCCESS;
    }

    public void setData(JSONObject data) {
        this.data = data != null ? data : new JSONObject();
    }

    /** Maps and lists (fastjson ones too) become JSON objects and arrays. */
    public void addData(String key, Object value) {
        try {
            data.put(key, JSONObject.wrap(value));
        } catch (JSONException ignored) {
        }
    }

    public String toJsonString() {
        JSONObject out = new JSONObject();
        try {
            for (java.util.Iterator<String> it = data.keys(); it.hasNext(); ) {
                String k = it.next();
                out.put(k, data.get(k));
            }
            out.put("ret", ret != null ? ret : SUCCESS);
        } catch (JSONException ignored) {
        }
        return out.toString();
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
