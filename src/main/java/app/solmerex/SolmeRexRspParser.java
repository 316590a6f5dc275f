/*
 * Parses responses for an error guide request by reading the body as JSON and using its "data"
 * field. A success body is bound to ErrorGuideRspData, while an error body returns the raw data
 * object.
 */
package app.solmerex;

import app.request.AsyncRequestClient;
import app.request.RequestCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.error.ErrorGuideParams;
import com.alibaba.triver.kit.error.ErrorGuideRspData;

public class SolmeRexRspParser extends AsyncRequestClient<ErrorGuideParams, ErrorGuideRspData, JSONObject> {

    public SolmeRexRspParser(ErrorGuideParams requestParams, RequestCallback<ErrorGuideRspData, JSONObject> callback) {
        super(requestParams, callback);
    }

    @Override
    public JSONObject parseErrorResponse(byte[] resultBytes) {
        // new String uses the platform default charset to decode the bytes.
        JSONObject resultData = JSON.parseObject(new String(resultBytes));
        if (resultData != null) {
            // Returns null when the body has no "data" object.
            return resultData.getJSONObject("data");
        }
        return null;
    }

    @Override
    public ErrorGuideRspData parseResponse(byte[] resultBytes) {
        JSONObject resultData = JSON.parseObject(new String(resultBytes));
        if (resultData != null) {
            // The "data" field is turned back into a string with getString and then bound to the
            // response class.
            return JSON.parseObject(resultData.getString("data"), ErrorGuideRspData.class);
        }
        return null;
    }
}
