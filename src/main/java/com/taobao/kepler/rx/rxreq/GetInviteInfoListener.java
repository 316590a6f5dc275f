/*
 * Turns the MTOP callbacks for the invite-info request into RxJava events. On success, the raw
 * response body is parsed into GetinviteinfoResponse and its data is emitted through onNext.
 * Errors are reported as an RxThrowable carrying the server message, passed through
 * outputStackTrace, with flag false for business errors and true for system errors.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetinviteinfoResponse;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class GetInviteInfoListener implements IRemoteBaseListener {

    /**
     * Assigned once in the constructor and used by every callback.
     */
    final Subscriber subscriber;
    GetInviteInfoOnSubscribe owner;

    @Override
    public void onSuccess(int i, MtopResponse response, BaseOutDo baseOutDo, Object o) {
        // jsonToOutputDO decodes response.getBytedata(), and its class argument must match the
        // cast.
        GetinviteinfoResponse output = (GetinviteinfoResponse) MtopConvert.jsonToOutputDO(response.getBytedata(),
                GetinviteinfoResponse.class);
        subscriber.onNext(output.getData());
    }

    public GetInviteInfoListener(GetInviteInfoOnSubscribe onSubscribe, Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onError(int i, MtopResponse response, Object o) {
        // Business failure: flag false.
        subscriber.onError(new RxThrowable(false, response.getRetMsg()).outputStackTrace());
    }

    @Override
    public void onSystemError(int i, MtopResponse response, Object o) {
        // System failure: identical to onError apart from the true flag.
        subscriber.onError(new RxThrowable(true, response.getRetMsg()).outputStackTrace());
    }
}
