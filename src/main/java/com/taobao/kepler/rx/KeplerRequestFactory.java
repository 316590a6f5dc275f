package com.taobao.kepler.rx;

import com.taobao.kepler.network.response.GetaccounttotalResponseData;
import com.taobao.kepler.network.response.MtopKeplerAccountserviceCampsigninResponseData;

import rx.Observable;

/**
 * The screens' name for the request factories of RxRequest: every factory there is reached through
 * this class too, and the two that the screens spell differently are forwarded below.
 */
public class KeplerRequestFactory extends RxRequest {

    public static Observable<MtopKeplerAccountserviceCampsigninResponseData> singInRequest(long applyId) {
        return signInRequest(applyId);
    }

    public static Observable<GetaccounttotalResponseData> getaccounttotalRequest() {
        return GetaccounttotalRequest();
    }
}
