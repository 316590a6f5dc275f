/*
 * Fetches owner and agent info over mtop and feeds it to an RxJava Subscriber. Success bytes are
 * parsed into GetOwnerAndAgentInfoResponse and its data is emitted. Both failure callbacks build
 * an RxThrowable from a flag plus the return message, and the value returned by outputStackTrace()
 * is what reaches onError.
 */
package com.taobao.kepler.rx;

import com.taobao.kepler.network.response.GetOwnerAndAgentInfoResponse;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

 class RxRequest$34  implements IRemoteBaseListener {
    @Override
    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
        GetOwnerAndAgentInfoResponse getOwnerAndAgentInfoResponse = (GetOwnerAndAgentInfoResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(),
                GetOwnerAndAgentInfoResponse.class);

        subscriber.onNext(getOwnerAndAgentInfoResponse.getData());
    }

    @Override
    public void onError(int i, MtopResponse mtopResponse, Object o) {
        // false marks this as the business-error case; onSystemError passes true with the same
        // message. Whatever outputStackTrace() returns, not necessarily the new instance, is what
        // the subscriber receives.
        subscriber.onError(new RxThrowable(false, mtopResponse.getRetMsg()).outputStackTrace());
    }

    @Override
    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
        subscriber.onError(new RxThrowable(true, mtopResponse.getRetMsg()).outputStackTrace());
    }


    /**
     * Unlike the other listeners, this one takes only the subscriber.
     */
    public RxRequest$34(Subscriber subscriber){
        this.subscriber = subscriber;
    }

    final Subscriber subscriber ;
}
