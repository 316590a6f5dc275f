/*
 * Wraps a remote timestamp request in an Observable. Each subscription starts the request through
 * RxRemote. On success, the raw response bytes are converted to a GetTimestampResponse, and its
 * data time value is emitted as a Date.
 */
package com.taobao.kepler.rx.rxreq.timestamp;

import com.taobao.kepler.rx.RxRemoteListener;
import com.taobao.kepler.rx.rxreq.RxRemote;

import java.util.Date;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Observable;

public class TimeReq {

    public static Observable<Date> getTimestampRequest(){
        GetTimestampRequest request = new GetTimestampRequest();
        return Observable.create(subscriber -> RxRemote.startRequest(request, new RxRemoteListener(subscriber) {
            @Override
            public void onSuccess(int id, MtopResponse response, BaseOutDo outDo, Object tag) {
                // Converts from the raw byte data rather than from the outDo argument.
                GetTimestampResponse timestampResponse = (GetTimestampResponse) MtopConvert.jsonToOutputDO(response.getBytedata(), GetTimestampResponse.class);
                subscriber.onNext(timestampResponse.getData().t);
            }
        }));
    }
}
