/*
 * Each static method builds one message request, sets its arguments, and returns Observable.create
 * over a matching OnSubscribe class that receives the request. Nothing is sent when the method
 * returns. The request object is built once per call and shared by every subscription to the
 * returned Observable, so subscribing twice reuses the same arguments.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.request.FindmessagetypeandlatestmessageRequest;
import com.taobao.kepler.network.request.Findpagedmessagelistbytypev3Request;
import com.taobao.kepler.network.request.GetMessageByIdRequest;
import com.taobao.kepler.network.request.Updatereadstatusbatchbytypev3Request;
import com.taobao.kepler.network.response.FindmessagetypeandlatestmessageResponseData;
import com.taobao.kepler.network.response.Findpagedmessagelistbytypev3ResponseData;
import com.taobao.kepler.network.response.GetMessageByIdResponseData;
import com.taobao.kepler.network.response.Updatereadstatusbatchbytypev3ResponseData;


import rx.Observable;

/**
 * The message centre's requests. Each subscription sends the call once and emits the parsed data;
 * failures reach the subscriber as RxThrowable (system errors flagged true).
 */
public class MessageRxRequests {

    /**
     * Takes no arguments, so the request goes out with whatever its fields hold by default.
     */
    public static Observable<FindmessagetypeandlatestmessageResponseData> FindmessagetypeandlatestmessageRequest() {
        final FindmessagetypeandlatestmessageRequest request = new FindmessagetypeandlatestmessageRequest();
        return Observable.create(new FindMessageTypeAndLatestMessageOnSubscribe(request));
    }

    /**
     * msgType and pageNo are copied onto the request as given, with no range check here.
     */
    public static Observable<Findpagedmessagelistbytypev3ResponseData> Findpagedmessagelistbytypev3Request(long msgType, long pageNo) {
        final Findpagedmessagelistbytypev3Request request = new Findpagedmessagelistbytypev3Request();
        request.setMsgType(msgType);
        request.setPageNo(pageNo);
        return Observable.create(new FindPagedMessageListByTypeV3OnSubscribe(request));
    }

    /**
     * msgId is written straight to the request's public field rather than through a setter.
     */
    public static Observable<GetMessageByIdResponseData> GetMessageByIdRequest(long msgId) {
        final GetMessageByIdRequest request = new GetMessageByIdRequest();
        request.msgId = msgId;
        return Observable.create(new GetMessageByIdOnSubscribe(request));
    }

    /**
     * type is an int, unlike the long msgType of the paged list call, and is set as given.
     */
    public static Observable<Updatereadstatusbatchbytypev3ResponseData> Updatereadstatusbatchbytypev3Request(int type) {
        final Updatereadstatusbatchbytypev3Request request = new Updatereadstatusbatchbytypev3Request();
        request.setType(type);
        return Observable.create(new UpdateReadStatusBatchByTypeV3OnSubscribe(request));
    }
}
