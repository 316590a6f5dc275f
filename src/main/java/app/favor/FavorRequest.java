/*
 * Shared base for the favorite requests: it fixes both result types to Boolean and reads the
 * reply's data.result as that Boolean, so subclasses only choose the API name and login flag.
 */
package app.favor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import app.request.RequestParams;

import app.request.AsyncRequestClient;
import app.request.RequestCallback;

public abstract class FavorRequest extends AsyncRequestClient<RequestParams, Boolean, Boolean> {
    @Override
    public Boolean parseResponse(byte[] bytes) {
        // A null or zero-length body yields null rather than false, so null and false stay
        // distinct for callers.
        if (bytes != null && bytes.length != 0) {
            JSONObject data = JSON.parseObject(new String(bytes)).getJSONObject("data");
            if (data == null || data.isEmpty()) {
                return null;
            }
            // getBooleanValue returns a primitive, so a non-empty data object without a result key
            // gives false, while an empty data object has already returned null above.
            return data.getBooleanValue("result");
        }
        return null;
    }

    @Override
    public Boolean parseErrorResponse(byte[] bytes) {
        return null;
    }

    public FavorRequest(RequestParams requestParams, RequestCallback<Boolean, Boolean> callback) {
        super(requestParams, callback);
    }
}
