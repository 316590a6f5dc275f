/*
 * Feeds the result of the request for message types and their latest messages from the MTOP
 * callbacks into an RxJava subscriber. onSuccess converts the response bytes into
 * FindmessagetypeandlatestmessageResponse and emits its data. onError and onSystemError both pass
 * an RxThrowable built from the return message straight to the subscriber, flagged false or true
 * respectively.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.FindmessagetypeandlatestmessageResponse;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class FindMessageTypeAndLatestMessageListener implements IRemoteBaseListener {

    /**
     * The only sink for this listener's events; it is assigned once in the constructor.
     */
    final Subscriber subscriber;
    FindMessageTypeAndLatestMessageOnSubscribe owner;

    @Override
    public void onSuccess(int i, MtopResponse response, BaseOutDo baseOutDo, Object o) {
        // Decodes the raw body instead of reading the baseOutDo argument; the class literal
        // decides the parsed type.
        FindmessagetypeandlatestmessageResponse output = (FindmessagetypeandlatestmessageResponse) MtopConvert.jsonToOutputDO(response.getBytedata(),
                FindmessagetypeandlatestmessageResponse.class);
        subscriber.onNext(output.getData());
    }

    public FindMessageTypeAndLatestMessageListener(FindMessageTypeAndLatestMessageOnSubscribe onSubscribe, Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onError(int i, MtopResponse response, Object o) {
        // The flag is false and the throwable is sent without an outputStackTrace call.
        subscriber.onError(new RxThrowable(false, response.getRetMsg()));
    }

    @Override
    public void onSystemError(int i, MtopResponse response, Object o) {
        // Same as onError except that the flag is true, marking a system error.
        subscriber.onError(new RxThrowable(true, response.getRetMsg()));
    }
}
