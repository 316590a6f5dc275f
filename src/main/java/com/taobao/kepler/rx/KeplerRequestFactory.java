package com.taobao.kepler.rx;

import com.taobao.kepler.account.AccountManager;
import com.taobao.kepler.network.response.GetaccounttotalResponseData;
import com.taobao.kepler.network.response.MtopKeplerAccountserviceCampsigninResponseData;

import mtopsdk.mtop.domain.MtopResponse;
import rx.Observable;

/**
 * The screens' name for the request factories of RxRequest: every factory there is reached through
 * this class too, and the ones that the screens spell or call differently are forwarded below.
 */
public class KeplerRequestFactory extends RxRequest {

    public static Observable<MtopKeplerAccountserviceCampsigninResponseData> singInRequest(long applyId) {
        return signInRequest(applyId);
    }

    public static Observable<GetaccounttotalResponseData> getaccounttotalRequest() {
        return GetaccounttotalRequest();
    }

    /**
     * The lector's details as seen by the signed-in user.
     */
    public static Observable<MtopResponse> getlectordetailbyidRequest(long lectorId) {
        return getlectordetailbyidRequest(lectorId, AccountManager.getInstance().getActiveUserId());
    }
}
