/*
 * Exposes three remote calls as RxJava 1 Observables: fetching role and interest data, updating
 * the chosen role and interest ID lists, and checking the role configuration. Each method builds
 * its request object up front and wraps RxRemote.startRequest in Observable.create, passing an
 * RxRemoteListener tied to the subscriber. On success the listener turns the response bytes into
 * the matching response class with MtopConvert.jsonToOutputDO and emits that response's data
 * through onNext.
 */
package com.taobao.kepler.network;

import com.taobao.kepler.network.request.CheckRoleConfigRequest;
import com.taobao.kepler.network.request.GetRoleAndInterestDataRequest;
import com.taobao.kepler.network.request.UpdateRoleAndInterestConfigRequest;
import com.taobao.kepler.network.response.CheckRoleConfigResponse;
import com.taobao.kepler.network.response.CheckRoleConfigResponseData;
import com.taobao.kepler.network.response.GetRoleAndInterestDataResponse;
import com.taobao.kepler.network.response.GetRoleAndInterestDataResponseData;
import com.taobao.kepler.network.response.UpdateRoleAndInterestConfigResponse;
import com.taobao.kepler.network.response.UpdateRoleAndInterestConfigResponseData;
import com.taobao.kepler.rx.RxRemoteListener;
import com.taobao.kepler.rx.rxreq.RxRemote;

import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Observable;
import rx.Subscriber;

/**
 * 2.0提供的新接口
 */
public class Version20Ext {
    /**
     * Nothing is sent until something subscribes, and each subscription sends the one request
     * built above again.
     */
    public static Observable<GetRoleAndInterestDataResponseData> GetRoleAndInterestDataRequest() {
        final GetRoleAndInterestDataRequest request = new GetRoleAndInterestDataRequest();

        return Observable.create(new Observable.OnSubscribe<GetRoleAndInterestDataResponseData>() {
            @Override
            public void call(Subscriber<? super GetRoleAndInterestDataResponseData> subscriber) {
                // The listener is given the subscriber, and only onSuccess is overridden here, so
                // error and completion signals depend on RxRemoteListener.
                RxRemote.startRequest(request, new RxRemoteListener(subscriber) {
                    @Override
                    public void onSuccess(int flag, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        // The typed response is parsed from the raw byte data instead of being
                        // taken from the baseOutDo argument, and only its getData() is emitted.
                        GetRoleAndInterestDataResponse resp = (GetRoleAndInterestDataResponse) MtopConvert.jsonToOutputDO(
                                mtopResponse.getBytedata(),  GetRoleAndInterestDataResponse.class);
                        subscriber.onNext(resp.getData());
                    }
                });
            }
        });
    }

    /**
     * Every subscription reuses this one request object, which carries the two lists given here.
     */
    public static Observable<UpdateRoleAndInterestConfigResponseData> UpdateRoleAndInterestConfigRequest(List<String> roleIdList,
                                                                                                         List<String> interestIdList) {
        final UpdateRoleAndInterestConfigRequest request = new UpdateRoleAndInterestConfigRequest();
        request.setRoleIdList(roleIdList);
        request.setInterestIdList(interestIdList);

        return Observable.create(new Observable.OnSubscribe<UpdateRoleAndInterestConfigResponseData>() {
            @Override
            public void call(Subscriber<? super UpdateRoleAndInterestConfigResponseData> subscriber) {
                RxRemote.startRequest(request, new RxRemoteListener(subscriber) {
                    @Override
                    public void onSuccess(int flag, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        UpdateRoleAndInterestConfigResponse resp = (UpdateRoleAndInterestConfigResponse) MtopConvert.jsonToOutputDO(
                                mtopResponse.getBytedata(),  UpdateRoleAndInterestConfigResponse.class);
                        subscriber.onNext(resp.getData());
                    }
                });
            }
        });
    }

    /**
     * Follows the same pattern with no parameters and emits the data of CheckRoleConfigResponse.
     */
    public static Observable<CheckRoleConfigResponseData> CheckRoleConfigRequest() {
        final CheckRoleConfigRequest request = new CheckRoleConfigRequest();

        return Observable.create(new Observable.OnSubscribe<CheckRoleConfigResponseData>() {
            @Override
            public void call(Subscriber<? super CheckRoleConfigResponseData> subscriber) {
                RxRemote.startRequest(request, new RxRemoteListener(subscriber) {
                    @Override
                    public void onSuccess(int flag, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        CheckRoleConfigResponse resp = (CheckRoleConfigResponse) MtopConvert.jsonToOutputDO(
                                mtopResponse.getBytedata(),  CheckRoleConfigResponse.class);
                        subscriber.onNext(resp.getData());
                    }
                });
            }
        });
    }
}
