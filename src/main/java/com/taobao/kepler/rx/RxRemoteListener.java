/*
 * Base mtop listener that turns failures into RxThrowable errors on the wrapped subscriber.
 * onError marks them as not system errors and onSystemError marks them as system errors, while
 * subclasses supply onSuccess.
 */
package com.taobao.kepler.rx;

import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import rx.Subscriber;

public abstract class RxRemoteListener implements IRemoteBaseListener {


    private Subscriber subscriber;
    /**
     * Being private, this constructor cannot be reached by subclasses, so every subclass must pass
     * a subscriber.
     */
    private RxRemoteListener(){

    }

    public RxRemoteListener(Subscriber subscriber){
        this.subscriber = subscriber;
    }
    /**
     * Mtop返回错误，按非系统错误处理
     */
    @Override
    public void onError(int i, MtopResponse mtopResponse, Object o) {
        RxThrowable.onError(subscriber, false, mtopResponse);
    }


    @Override
    public abstract void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o);

    @Override
    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
        RxThrowable.onError(subscriber, true, mtopResponse);
    }
}
