/*
 * Builds one mtop call from the api, version and data map, and turns either a cached copy or the
 * network answer into a dataClass bean for the receiver. The constructor writes the request params
 * into the caller's map, so the same serialised map is both the request body and the source of the
 * cache file name. requestNet registers this object as the listener, so the mtop answers come back
 * through onSuccess, onError and onSystemError. cancel only has an effect after requestNet has
 * stored the business.
 */
package com.taobao.taopai.material.request.base;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.taobao.tao.remotebusiness.MtopBusiness;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;

import biz.BizEnvironment;
import callback.MusicResultCallback;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * A material request whose answer's "data" object is read as one bean: the api and the data
 * parameters are given, the bean goes to the receiver, failures to the callback.
 */
public class MaterialMtopBusiness<T> extends BaseMaterialBusiness<T> {

    public interface Receiver<T> {
        void onData(T data);
    }

    /**
     * Used both as the mtop api name and as the request key and cache file prefix.
     */
    private final String api;
    private final String version;
    private final Map<String, Object> data;
    private final Class<T> dataClass;
    private final Receiver<T> receiver;
    private MtopBusiness remoteBusiness;

    public MaterialMtopBusiness(BaseRequestParams params, MusicResultCallback callback, String api, String version,
                                Map<String, Object> data, Class<T> dataClass, Receiver<T> receiver) {
        super(params, callback);
        this.api = api;
        this.version = version;
        this.data = data;
        this.dataClass = dataClass;
        this.receiver = receiver;
        // Writes into the map the caller passed, so that map must accept put; these three keys
        // replace any same-named entries the caller set.
        data.put("bizLine", params.getBizLine());
        data.put("bizScene", params.getBizScene());
        data.put("clientVer", params.getClientVersion());
    }

    @Override
    public String getUtRequestKey() {
        return api;
    }

    @Override
    public T parseCacheData(String cacheData) {
        return JSON.parseObject(cacheData, dataClass);
    }

    @Override
    public String getCacheFilePath() {
        Context context = BizEnvironment.getContext();
        // With no context there is no cache location, so no path is given.
        if (context == null) {
            return null;
        }
        // The file name is the api plus the hex of the JSON's hash code; a hash of 255 gives
        // "api_ff", and a hash of -1 gives "api_ffffffff".
        String key = api + "_" + Integer.toHexString(JSON.toJSONString(data).hashCode());
        return new File(new File(context.getCacheDir(), "material"), key).getPath();
    }

    @Override
    public void handleCacheLoaded(T cacheData) {
        receiver.onData(cacheData);
    }

    @Override
    public void requestNet() {
        MtopRequest request = new MtopRequest();
        request.setApiName(api);
        request.setVersion(version);
        request.setData(JSON.toJSONString(data));
        // Kept in a field so that cancel can reach the running call.
        remoteBusiness = RemoteBusiness.build(request).registeListener(this);
        remoteBusiness.startRequest();
    }

    @Override
    public void cancel() {
        // The field is read once, so the null check and the cancel see the same object.
        MtopBusiness business = remoteBusiness;
        if (business != null) {
            business.cancelRequest();
        }
    }

    @Override
    public void onSuccess(int requestType, MtopResponse response, BaseOutDo baseOutDo, Object o) {
        super.onSuccess(requestType, response, baseOutDo, o);
        // A missing response or a missing data object both leave the result null, and that is sent
        // down the error path instead of reaching the receiver.
        JSONObject json = response == null ? null : response.getDataJsonObject();
        T result = json == null ? null : JSON.parseObject(json.toString(), dataClass);
        if (result == null) {
            MaterialErrorHandler.handleError(callback, response, "success_response_null");
            return;
        }
        receiver.onData(result);
    }

    @Override
    public void onError(int requestType, MtopResponse response, Object o) {
        super.onError(requestType, response, o);
        // Each failure kind passes its own tag, so the handler can tell the three null-response
        // cases apart.
        MaterialErrorHandler.handleError(callback, response, "error_response_null");
    }

    @Override
    public void onSystemError(int requestType, MtopResponse response, Object o) {
        super.onSystemError(requestType, response, o);
        MaterialErrorHandler.handleError(callback, response, "system_error_response_null");
    }
}
