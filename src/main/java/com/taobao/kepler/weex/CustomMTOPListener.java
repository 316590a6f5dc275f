/*
 * Adapts MTOP request callbacks to the bridge's CallbackContext. onSuccess parses the raw response
 * body as JSON into the result data. onError and onSystemError instead fail with the server's ret
 * code and message, plus any parsed body. If building either result throws, HandleError reports a
 * generic QAP_FAILURE to the same callback context instead.
 */
package com.taobao.kepler.weex;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.taobao.kepler.kap.bridge.ApiResult;
import com.taobao.kepler.kap.bridge.CallbackContext;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class CustomMTOPListener implements IRemoteBaseListener {
    private CallbackContext mCallbackContext = null;
    private String mApi = "";

    public CustomMTOPListener(@NonNull CallbackContext callbackContext, String api) {
        this.mCallbackContext = callbackContext;
        this.mApi = api;
    }

    @Override
    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
        try {
            // new String uses the platform default charset. A null body or non-JSON text throws
            // here and is routed to HandleError rather than reported as success.
            JSONObject result = JSONObject.parseObject(new String(mtopResponse.getBytedata()));
            ApiResult apiResult = new ApiResult();
            apiResult.setData(result);
            mCallbackContext.success(apiResult);
        } catch (Exception e) {
            HandleError(i, mtopResponse, o, e);
        }
    }

    @Override
    public void onError(int i, MtopResponse mtopResponse, Object o) {
        try {
            byte[] body = mtopResponse.getBytedata();
            // Unlike onSuccess, a missing body is allowed and yields null data instead of an
            // exception.
            JSONObject result = body == null ? null : JSONObject.parseObject(new String(body));
            ApiResult apiResult = new ApiResult();
            apiResult.setErrorCode(mtopResponse.getRetCode());
            apiResult.setErrorMsg(mtopResponse.getRetMsg());
            apiResult.setData(result);
            mCallbackContext.fail(apiResult);
        } catch (Exception e) {
            HandleError(i, mtopResponse, o, e);
        }
    }

    @Override
    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
        // System errors are not told apart from business errors; both produce the same failure
        // shape.
        onError(i, mtopResponse, o);
    }


    void HandleError(int code, MtopResponse response, Object task, Exception e) {
        ApiResult result = new ApiResult();
        result.setErrorCode("QAP_FAILURE");
        // The exception message takes priority over the response message. String concatenation
        // turns a null message into the text "null" rather than leaving it unset.
        if (e != null) {
            result.setErrorMsg("" + e.getMessage());
        } else if (response != null) {
            result.setErrorMsg(response.getRetMsg());
        }
        mCallbackContext.fail(result);
    }
}
