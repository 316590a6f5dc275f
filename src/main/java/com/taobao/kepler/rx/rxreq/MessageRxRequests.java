package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.request.FindmessagetypeandlatestmessageRequest;
import com.taobao.kepler.network.request.Findpagedmessagelistbytypev3Request;
import com.taobao.kepler.network.request.GetMessageByIdRequest;
import com.taobao.kepler.network.request.Updatereadstatusbatchbytypev3Request;
import com.taobao.kepler.network.response.FindmessagetypeandlatestmessageResponse;
import com.taobao.kepler.network.response.FindmessagetypeandlatestmessageResponseData;
import com.taobao.kepler.network.response.Findpagedmessagelistbytypev3Response;
import com.taobao.kepler.network.response.Findpagedmessagelistbytypev3ResponseData;
import com.taobao.kepler.network.response.GetMessageByIdResponse;
import com.taobao.kepler.network.response.GetMessageByIdResponseData;
import com.taobao.kepler.network.response.Updatereadstatusbatchbytypev3Response;
import com.taobao.kepler.network.response.Updatereadstatusbatchbytypev3ResponseData;
import com.taobao.kepler.rx.RxRemoteListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Observable;

/**
 * The message centre's requests. Each subscription sends the call once and emits the parsed data;
 * failures reach the subscriber as RxThrowable (system errors flagged true).
 */
public class MessageRxRequests {

    public static Observable<FindmessagetypeandlatestmessageResponseData> FindmessagetypeandlatestmessageRequest() {
        final FindmessagetypeandlatestmessageRequest request = new FindmessagetypeandlatestmessageRequest();
        return Observable.create(subscriber -> RxRemote.startRequest(request, new RxRemoteListener(subscriber) {
            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                FindmessagetypeandlatestmessageResponse resp = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), FindmessagetypeandlatestmessageResponse.class);
                subscriber.onNext(resp.getData());
            }
        }));
    }

    public static Observable<Findpagedmessagelistbytypev3ResponseData> Findpagedmessagelistbytypev3Request(long msgType, long pageNo) {
        final Findpagedmessagelistbytypev3Request request = new Findpagedmessagelistbytypev3Request();
        request.setMsgType(msgType);
        request.setPageNo(pageNo);
        return Observable.create(subscriber -> RxRemote.startRequest(request, new RxRemoteListener(subscriber) {
            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                Findpagedmessagelistbytypev3Response resp = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), Findpagedmessagelistbytypev3Response.class);
                subscriber.onNext(resp.getData());
            }
        }));
    }

    public static Observable<GetMessageByIdResponseData> GetMessageByIdRequest(long msgId) {
        final GetMessageByIdRequest request = new GetMessageByIdRequest();
        request.msgId = msgId;
        return Observable.create(subscriber -> RxRemote.startRequest(request, new RxRemoteListener(subscriber) {
            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                GetMessageByIdResponse resp = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetMessageByIdResponse.class);
                subscriber.onNext(resp.getData());
            }
        }));
    }

    public static Observable<Updatereadstatusbatchbytypev3ResponseData> Updatereadstatusbatchbytypev3Request(int type) {
        final Updatereadstatusbatchbytypev3Request request = new Updatereadstatusbatchbytypev3Request();
        request.setType(type);
        return Observable.create(subscriber -> RxRemote.startRequest(request, new RxRemoteListener(subscriber) {
            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                Updatereadstatusbatchbytypev3Response resp = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), Updatereadstatusbatchbytypev3Response.class);
                subscriber.onNext(resp.getData());
            }
        }));
    }
}
