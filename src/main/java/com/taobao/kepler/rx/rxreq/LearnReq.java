/*
 * Wraps learning-related requests as RxJava Observables. Each factory builds a request, sets its
 * fields and defers sending to an OnSubscribe that runs on subscription. The two like and cancel
 * calls emit the raw MtopResponse rather than a parsed data object.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.CancelzanRequest;
import com.taobao.kepler.network.request.CollectserviceZanRequest;
import com.taobao.kepler.network.request.Findlatest4applytraininglistRequest;
import com.taobao.kepler.network.request.GetconcernlectornewtagRequest;
import com.taobao.kepler.network.response.Findlatest4applytraininglistResponse;
import com.taobao.kepler.network.response.Findlatest4applytraininglistResponseData;
import com.taobao.kepler.network.response.GetconcernlectornewtagResponse;
import com.taobao.kepler.network.response.GetconcernlectornewtagResponseData;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Observable;
import rx.Subscriber;

public class LearnReq {

    public static Observable<Findlatest4applytraininglistResponseData> Findlatest4applytraininglistRequest() {
        final Findlatest4applytraininglistRequest request = new Findlatest4applytraininglistRequest();
        // No fields are set, so the request goes out with its default values.
        return Observable.create(new FindLatest4ApplyTrainingListOnSubscribe(request));
    }


    public static Observable<MtopResponse> CollectserviceZanRequest(long objectId, int objectType) {
        final CollectserviceZanRequest request = new CollectserviceZanRequest();
        // CancelzanRequest below sets this same objectId and objectType pair.
        request.objectId = objectId;
        request.objectType = objectType;
        // Emits the MtopResponse itself, so callers must read any result out of it.
        return Observable.create(new MtopResponseOnSubscribeA(request));
    }


    public static Observable<MtopResponse> CancelzanRequest(long objectId, int objectType) {
        final CancelzanRequest request = new CancelzanRequest();
        request.objectId = objectId;
        request.objectType = objectType;
        // Like the call above, the result is the unparsed MtopResponse.
        return Observable.create(new MtopResponseOnSubscribeB(request));
    }


    public static Observable<GetconcernlectornewtagResponseData> GetconcernlectornewtagRequest(String lastNewTimeStr){
        final GetconcernlectornewtagRequest request = new GetconcernlectornewtagRequest();
        // lastNewTimeStr is forwarded as a string without parsing.
        request.setLastNewTimeStr(lastNewTimeStr);

        return Observable.create(new GetConcernLectorNewTagOnSubscribe(request));
    }
}
