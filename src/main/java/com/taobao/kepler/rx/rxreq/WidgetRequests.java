package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.response.GetwidgetdataResponseData;

import rx.Observable;

/**
 * The home screen's widget data request: WidgetReq's call without a product line.
 */
public class WidgetRequests {
    public static Observable<GetwidgetdataResponseData> GetwidgetdataRequest() {
        return WidgetReq.GetwidgetdataRequest(null);
    }
}
