/*
 * Turns the MTOP callbacks for the add-invite-code call into RxJava events. onSuccess decodes the
 * raw response body into an AddinvitecodeResponse and sends its data to onNext. onError and
 * onSystemError both send an RxThrowable holding the server's return message to onError.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.AddinvitecodeResponse;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

class AddInviteCodeListener implements IRemoteBaseListener {

    /**
     * Set once in the constructor; all three callbacks report to this subscriber.
     */
    final Subscriber subscriber;
    AddInviteCodeOnSubscribe owner;

    @Override
    public void onSuccess(int i, MtopResponse response, BaseOutDo baseOutDo, Object o) {
        // jsonToOutputDO parses response.getBytedata(), and the class literal passed to it must
        // match the cast on the left.
        AddinvitecodeResponse output = (AddinvitecodeResponse) MtopConvert.jsonToOutputDO(response.getBytedata(),
                AddinvitecodeResponse.class);
        subscriber.onNext(output.getData());
    }

    public AddInviteCodeListener(AddInviteCodeOnSubscribe onSubscribe, Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onError(int i, MtopResponse response, Object o) {
        // Business failure: the flag is false, and the subscriber receives the value that
        // outputStackTrace returns.
        subscriber.onError(new RxThrowable(false, response.getRetMsg()).outputStackTrace());
    }

    @Override
    public void onSystemError(int i, MtopResponse response, Object o) {
        // Matches onError except that it passes true, which marks the system-error path.
        subscriber.onError(new RxThrowable(true, response.getRetMsg()).outputStackTrace());
    }
}
