/*
 * Sends a music love request over MTOP for one music item and reports the outcome to a
 * VoidCallback. The constructor turns caching off, so the cache hooks here parse, locate and apply
 * nothing. requestNet copies the item's business fields into a MusicLoveRequest, builds a
 * RemoteBusiness, registers this object as its listener and starts the call. The result comes back
 * through the overridden callbacks. A MusicLoveResponse body becomes onSuccess, and every other
 * outcome becomes onFail. cancel stops the request that requestNet started.
 */
package com.taobao.taopai.material.request.musiclove;

import com.taobao.tao.remotebusiness.MtopBusiness;
import com.taobao.tao.remotebusiness.RemoteBusiness;
import com.taobao.taopai.material.request.base.BaseMaterialBusiness;
import com.taobao.taopai.material.request.base.MaterialErrorHandler;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import drabelor.music.MusicRequest;
import drabelor.music.VoidCallback;

/**
 * 音乐喜欢网络请求
 */

public class MusicLoveBusiness extends BaseMaterialBusiness<Object> {

    private static final String TAG = "MusicLove";

    private MusicRequest mParams;
    private VoidCallback mListener;
    private RemoteBusiness mRemoteBusiness;

    public MusicLoveBusiness(MusicRequest params, VoidCallback listener) {
        super(params, listener);
        mParams = params;
        mListener = listener;

        // Caching is forced off here, so a love action always goes to the network rather than a
        // stored result.
        mParams.setUseCache(false);
    }

    @Override
    public String getUtRequestKey() {
        return "music_love";
    }

    @Override
    public Object parseCacheData(String cacheData) {
        return null;
    }

    @Override
    public String getCacheFilePath() {
        return null;
    }

    @Override
    public void handleCacheLoaded(Object cacheData) {
    }

    @Override
    public void requestNet() {
        MusicLoveRequest request = new MusicLoveRequest();

        request.setBizLine(mParams.getBizLine());
        request.setBizScene(mParams.getBizScene());
        request.setClientVer(mParams.getClientVersion());
        request.setId(mParams.getId());
        request.setVendorType(mParams.getVendorType());
        mRemoteBusiness = RemoteBusiness.build(request);
        // The listener is registered before startRequest so the onSuccess, onError and
        // onSystemError overrides below receive the result.
        mRemoteBusiness.registeListener(this);
        mRemoteBusiness.startRequest(MusicLoveResponse.class);
    }

    @Override
    public void cancel() {
        // The field is read into a local so the null check and the cancel use the same object;
        // cancel before requestNet does nothing.
        MtopBusiness remoteBusiness = mRemoteBusiness;
        if (remoteBusiness != null) {
            remoteBusiness.cancelRequest();
        }
    }

    @Override
    public void onSuccess(int requestType, MtopResponse response, BaseOutDo baseOutDo, Object o) {
        // The base class runs first, so its handling happens even when no listener is set.
        super.onSuccess(requestType, response, baseOutDo, o);

        if (mListener == null) {
            return;
        }

        if (response == null) {
            mListener.onFail("success_response_null", "");
            return;
        }

        // A successful call whose parsed body is missing or of another type is reported as a
        // failure with the server's return code.
        if (baseOutDo instanceof MusicLoveResponse) {
            mListener.onSuccess();
        } else {
            mListener.onFail(response.getRetCode(), "success data == null," + response.toString());
        }
    }

    @Override
    public void onError(int requestType, MtopResponse response, Object o) {
        super.onError(requestType, response, o);

        // The fallback code here differs from the one in onSystemError, so the two error paths
        // stay distinguishable to the listener.
        MaterialErrorHandler.handleError(mListener, response, "error_response_null");
    }

    @Override
    public void onSystemError(int requestType, MtopResponse response, Object o) {
        super.onSystemError(requestType, response, o);

        MaterialErrorHandler.handleError(mListener, response, "system_error_response_null");
    }

}
