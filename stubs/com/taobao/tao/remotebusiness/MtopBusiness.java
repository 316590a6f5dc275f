// Stand-in for the mtop SDK's business call (com.taobao.tao.remotebusiness.MtopBusiness): sends through
// MtopBuilder and tells the listener on the main thread: onSuccess (with the answer parsed into the given
// class), onSystemError (network, SDK and server errors) or onError (the other ret codes).
package com.taobao.tao.remotebusiness;

import android.os.Handler;
import android.os.Looper;

import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;
import mtopsdk.mtop.util.MtopConvert;

public class MtopBusiness extends MtopBuilder {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected int requestType;
    protected Class<?> clazz;
    protected boolean showLoginUI = true;

    protected MtopBusiness(Mtop mtop, MtopRequest request, String ttid) {
        super(mtop, request, ttid);
    }

    public static MtopBusiness build(Mtop mtop, MtopRequest request, String ttid) {
        return new MtopBusiness(mtop, request, ttid);
    }

    public static MtopBusiness build(Mtop mtop, IMTOPDataObject request, String ttid) {
        return new MtopBusiness(mtop, MtopConvert.inputDoToMtopRequest(request), ttid);
    }

    public static MtopBusiness build(MtopRequest request) {
        return build(Mtop.instance("INNER", null, null), request, null);
    }

    public static MtopBusiness build(IMTOPDataObject request) {
        return build(Mtop.instance("INNER", null, null), request, null);
    }

    public MtopBusiness registerListener(MtopListener listener) {
        this.listener = listener;
        return this;
    }

    public MtopBusiness showLoginUI(boolean show) {
        showLoginUI = show;
        return this;
    }

    public MtopBusiness streamMode(boolean streamMode) {
        mtopProp.streamMode = streamMode;
        return this;
    }

    public void startRequest() {
        startRequest(0, null);
    }

    public void startRequest(Class<?> clazz) {
        startRequest(0, clazz);
    }

    public void startRequest(int requestType, Class<?> clazz) {
        this.requestType = requestType;
        this.clazz = clazz;
        asyncRequest();
    }

    public MtopResponse syncRequest() {
        return super.syncRequest();
    }

    public void cancelRequest() {
        cancel();
    }

    public boolean isTaskCanceled() {
        return canceled;
    }

    @Override
    protected void onFinish(final MtopResponse response) {
        if (!(listener instanceof IRemoteListener)) {
            super.onFinish(response);
            return;
        }
        MAIN.post(() -> {
            if (canceled) return;
            IRemoteListener l = (IRemoteListener) listener;
            if (response.isApiSuccess()) {
                BaseOutDo outDo = clazz == null ? null : MtopConvert.mtopResponseToOutputDO(response, clazz);
                l.onSuccess(requestType, response, outDo, reqContext);
            } else if (response.isSystemError() && l instanceof IRemoteBaseListener) {
                ((IRemoteBaseListener) l).onSystemError(requestType, response, reqContext);
            } else {
                l.onError(requestType, response, reqContext);
            }
        });
    }
}
