/*
 * Wraps the senior-keyword concern request in an RxJava Observable. The factory copies the keyword
 * list into a new request and hands it to ConcernKeywordOnSubscribe, which runs only when a caller
 * subscribes.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.MConcernKeywordDTO;
import com.taobao.kepler.network.request.ConcernSeniorKeywordRequest;
import com.taobao.kepler.network.response.ConcernKeywordResponse;
import com.taobao.kepler.network.response.ConcernKeywordResponseData;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Observable;
import rx.Subscriber;

public class CampReq {

    public static Observable<ConcernKeywordResponseData> ConcernSeniorKeywordRequest(List<MConcernKeywordDTO> concernKeywordList) {
        final ConcernSeniorKeywordRequest request = new ConcernSeniorKeywordRequest();
        request.concernKeywordList = concernKeywordList;

        // Observable.create defers the work until subscription. Every subscriber reuses this one
        // request object, including the same list reference.
        return Observable.create(new ConcernKeywordOnSubscribe(request));
    }
}
