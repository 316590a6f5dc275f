// Stand-in for the mega-ability SDK's callback payload (obfuscated package e1): the event's data and
// the name of the event; also the synchronous answer of a call that succeeded.
package e1;

import com.alibaba.fastjson.JSONObject;

public class CallbackResult extends AbilityResponse {
    public final JSONObject data;
    public final String type;

    public CallbackResult(JSONObject data, String type) {
        this.data = data;
        this.type = type;
    }

    public CallbackResult(java.util.Map<String, ?> data, String type) {
        this(data == null ? null : new JSONObject((java.util.Map<String, Object>) data), type);
    }

    public CallbackResult(JSONObject data) {
        this(data, null);
    }

    public CallbackResult() {
        this(null, null);
    }
}
