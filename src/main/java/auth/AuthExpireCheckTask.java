/*
 * Async request that checks authorization expiry and turns both success and error bodies into an
 * AuthExpireCheckModel. Each parser reads the body as a JSON object, takes its data field and
 * binds that to the model. Both return null for an empty body or for a missing or empty data
 * object. request() starts the call through executeAysnc, with the constructor's listener passed
 * to AsyncRequestClient.
 */
package auth;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.alibaba.api.auth.AuthExpireCheckModel;
import com.alibaba.triver.alibaba.api.auth.AuthExpireCheckParam;

import app.request.AsyncRequestClient;
import app.request.RequestCallback;

public class AuthExpireCheckTask extends AsyncRequestClient<AuthExpireCheckParam, AuthExpireCheckModel, AuthExpireCheckModel> {
    @Override
    public AuthExpireCheckModel parseResponse(byte[] bytes) {
        if (bytes != null && bytes.length != 0) {
            JSONObject data = JSON.parseObject(new String(bytes)).getJSONObject("data");
            if (data == null || data.isEmpty()) {
                return null;
            }
            return JSON.parseObject(data.toJSONString(), AuthExpireCheckModel.class);
        }
        return null;
    }

    @Override
    public AuthExpireCheckModel parseErrorResponse(byte[] bytes) {
        if (bytes != null && bytes.length != 0) {
            JSONObject data = JSON.parseObject(new String(bytes)).getJSONObject("data");
            if (data == null || data.isEmpty()) {
                return null;
            }
            return JSON.parseObject(data.toJSONString(), AuthExpireCheckModel.class);
        }
        return null;
    }

    public AuthExpireCheckTask(AuthExpireCheckParam param, RequestCallback<AuthExpireCheckModel, AuthExpireCheckModel> listener) {
        super(param, listener);
    }

    public void request() {
        executeAysnc();
    }
}
