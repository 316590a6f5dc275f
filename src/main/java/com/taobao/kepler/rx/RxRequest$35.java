/*
 * Handles the success of a relation-course-list request by parsing the bytes into
 * FindrelationcourselistResponse and emitting its data. Failure callbacks are inherited unchanged
 * from RxRemoteListener.
 */
package com.taobao.kepler.rx;

import com.taobao.kepler.network.response.FindrelationcourselistResponse;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Subscriber;

 class RxRequest$35 extends RxRemoteListener {


    /**
     * parent configures RxRemoteListener; subscriber receives the parsed data.
     */
    public RxRequest$35(Subscriber parent,Subscriber subscriber) {
        super(parent);
        this.subscriber = subscriber;

    }

    @Override
    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
        FindrelationcourselistResponse findrelationcourselistResponse = (FindrelationcourselistResponse) MtopConvert.jsonToOutputDO(
                mtopResponse.getBytedata(),
                FindrelationcourselistResponse.class);
        // One onNext and no onCompleted from this class.
        subscriber.onNext(findrelationcourselistResponse.getData());
    }


    final Subscriber subscriber ;
}
