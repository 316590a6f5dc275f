/*
 * Sends a network request through the Mtop remote-business client and hands the result back
 * through a NetworkCallback. sendRequest first turns the generic Request into an MtopRequest with
 * toMtopRequest. It then builds a RemoteBusiness around that request, registers a listener, sets
 * protocol, method, WUA and business id, and starts it. Each outcome the listener receives,
 * whether success, business error or system error, is converted by toResponse into a
 * NetworkResponse before it reaches the callback.
 */
package com.taobao.android.tao.pissarro;

import com.taobao.android.pissarro.adaptive.network.Request;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import lib.common.android.pissarro.adaptive.network.NetworkCallback;
import lib.common.android.pissarro.adaptive.network.NetworkLoader;
import lib.common.android.pissarro.adaptive.network.NetworkResponse;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.domain.ProtocolEnum;

import org.json.JSONException;
import org.json.JSONObject;

public class MtopNetworkLoader implements NetworkLoader {
    @Override
    public void sendRequest(Request request, final NetworkCallback listener) {
        MtopRequest mtopRequest = toMtopRequest(request);
        // The anonymous listener captures the caller's callback. onError and onSystemError both
        // map to listener.onError, so the callback can tell the two failure kinds apart only by
        // the status and error codes copied into the response.
        RemoteBusiness business = RemoteBusiness.build(mtopRequest).registeListener(new IRemoteBaseListener() {
            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                listener.onSuccess(convertResponse(MtopNetworkLoader.this, mtopResponse));
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                listener.onError(convertResponse(MtopNetworkLoader.this, mtopResponse));
            }

            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                listener.onError(convertResponse(MtopNetworkLoader.this, mtopResponse));
            }
        });
        business.protocol(ProtocolEnum.HTTPSECURE);
        // Only POST and GET are mapped; for any other request type no reqMethod call is made on
        // the builder.
        if (request.getType() == Request.RequestType.POST) {
            business.reqMethod(MethodEnum.POST);
        } else if (request.getType() == Request.RequestType.GET) {
            business.reqMethod(MethodEnum.GET);
        }
        if (request.isNeedWua()) {
            business.useWua();
        }
        business.setBizId(82);
        // The listener, protocol, method, WUA flag and business id are all set on the builder
        // before this call starts the request.
        business.startRequest();
    }

    /**
     * Static bridge that the anonymous listener uses to reach the instance's toResponse. It only
     * delegates, so the instance passed in must be non-null.
     */
    public static NetworkResponse convertResponse(MtopNetworkLoader instance, MtopResponse mtopResponse) {
        return instance.toResponse(mtopResponse);
    }

    /**
     * Builds an MtopRequest and merges the request parameters into its JSON data.
     */
    public final MtopRequest toMtopRequest(Request request) {
        MtopRequest mtopRequest = new MtopRequest();
        mtopRequest.setApiName(request.getApiName());
        mtopRequest.setVersion(request.getVersion());
        mtopRequest.setNeedEcode(request.isNeedEcode());
        mtopRequest.setNeedSession(request.isNeedSession());
        Map<String, Serializable> parameters = request.getParameters();
        // A null or empty parameter map skips the JSON round trip and leaves the request data as
        // created.
        if (null != parameters && !parameters.isEmpty()) {
            try {
                // Parameters are merged into the JSON already held in the request data rather than
                // replacing it, and a key already present there is overwritten by the parameter's
                // value.
                JSONObject jsonObject = new JSONObject(mtopRequest.getData());
                for (Map.Entry<String, Serializable> entry : parameters.entrySet()) {
                    // putOpt skips an entry whose key or value is null instead of throwing, so a
                    // parameter mapped to null is silently left out.
                    jsonObject.putOpt(entry.getKey(), entry.getValue());
                }
                // Data is written back only after every entry is merged. If a JSONException is
                // thrown, the request keeps its earlier data and none of the parameters are sent.
                mtopRequest.setData(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mtopRequest;
    }

    public final NetworkResponse toResponse(MtopResponse response) {
        NetworkResponse networkResponse = new NetworkResponse();
        // Status code, ret code and ret message are copied unchanged, so success and error
        // responses reach the callback in the same shape.
        networkResponse.setStatusCode(response.getResponseCode());
        networkResponse.setErrorCode(response.getRetCode());
        networkResponse.setErrorMsg(response.getRetMsg());
        // The body is decoded as UTF-8 only when bytes are present; with no bytes, data is never
        // set. An encoding failure is only printed and also leaves data unset.
        if (response.getBytedata() != null) {
            try {
                networkResponse.setData(new String(response.getBytedata(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return networkResponse;
    }
}
