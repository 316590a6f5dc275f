/*
 * Exposes three remote calls as RxJava observables, each made by creating a request object,
 * setting any argument on it, and passing it to its own OnSubscribe through Observable.create.
 * Calling a method only builds the request. The OnSubscribe runs per subscription, and repeated
 * subscriptions share the single request instance.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.AddinvitecodeRequest;
import com.taobao.kepler.network.request.GethotdataforsearchpageRequest;
import com.taobao.kepler.network.request.GetinviteinfoRequest;
import com.taobao.kepler.network.response.AddinvitecodeResponse;
import com.taobao.kepler.network.response.AddinvitecodeResponseData;
import com.taobao.kepler.network.response.GethotdataforsearchpageResponse;
import com.taobao.kepler.network.response.GethotdataforsearchpageResponseData;
import com.taobao.kepler.network.response.GetinviteinfoResponse;
import com.taobao.kepler.network.response.GetinviteinfoResponseData;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Observable;
import rx.Subscriber;

public class Version15Req {

    /**
     * Takes no arguments, so the request is used with whatever field values its class starts with.
     */
    public static Observable<GethotdataforsearchpageResponseData> GethotdataforsearchpageRequest() {
        final GethotdataforsearchpageRequest request = new GethotdataforsearchpageRequest();
        return Observable.create(new HotDataForSearchPageOnSubscribe(request));
    }

    public static Observable<AddinvitecodeResponseData> AddinvitecodeRequest(final long inviteCode) {
        final AddinvitecodeRequest request = new AddinvitecodeRequest();
        // The invite code is a primitive long set through a setter, so it cannot be null, and no
        // range check is done here.
        request.setInviteCode(inviteCode);
        return Observable.create(new AddInviteCodeOnSubscribe(request));
    }

    /**
     * Like the hot-data method, this sets nothing on the request before wrapping it.
     */
    public static Observable<GetinviteinfoResponseData> GetinviteinfoRequest() {
        final GetinviteinfoRequest request = new GetinviteinfoRequest();
        return Observable.create(new GetInviteInfoOnSubscribe(request));
    }

}
