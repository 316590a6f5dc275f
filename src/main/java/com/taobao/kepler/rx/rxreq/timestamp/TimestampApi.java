/*
 * Exposes the timestamp fetch as an Observable, built from a fresh request on each call.
 */
package com.taobao.kepler.rx.rxreq.timestamp;

import java.util.Date;

import rx.Observable;

public class TimestampApi {


    public static Observable<Date> getTimestampRequest() {
        return Observable.create(TimestampSubscribe.create(new GetTimestampRequest()));
    }


}
