package com.taobao.kepler.rx;

import android.text.TextUtils;

import com.taobao.kepler.ValueParser;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.MTrainingDTO;
import com.taobao.kepler.network.request.AccountserviceCampsigninRequest;
import com.taobao.kepler.network.request.ConcernAdgroupRequest;
import com.taobao.kepler.network.request.DeleteAdgroupBatchRequest;
import com.taobao.kepler.network.request.FindAdgroupKeywordCountByCampaignIdListRequest;
import com.taobao.kepler.network.request.FindKeywordSuggestPriceRequest;
import com.taobao.kepler.network.request.FindhelpitemconfigRequest;
import com.taobao.kepler.network.request.FindhistorytrainingbylectoridRequest;
import com.taobao.kepler.network.request.FindrelationcourselistRequest;
import com.taobao.kepler.network.request.FindrelationtraininglistbyoriginidRequest;
import com.taobao.kepler.network.request.FindtrainingofunstartlistbylectoridRequest;
import com.taobao.kepler.network.request.GetActivityInfoRequest;
import com.taobao.kepler.network.request.GetAdgroupByIdRequest;
import com.taobao.kepler.network.request.GetCampaignByIdRequest;
import com.taobao.kepler.network.request.GetCampaignWarningCountRequest;
import com.taobao.kepler.network.request.GetKeywordCountByAdgroupIdListRequest;
import com.taobao.kepler.network.request.GetOwnerAndAgentInfoRequest;
import com.taobao.kepler.network.request.GetUnReadMessageRequest;
import com.taobao.kepler.network.request.GetWarningSwitchRequest;
import com.taobao.kepler.network.request.GetaccounttotalRequest;
import com.taobao.kepler.network.request.GetcoursedetailbyidRequest;
import com.taobao.kepler.network.request.GetlectordetailbyidAndUseridRequest;
import com.taobao.kepler.network.request.LectorCancelfollowRequest;
import com.taobao.kepler.network.request.LectorFollowRequest;
import com.taobao.kepler.network.request.MtopClientMudpUpdateRequest;
import com.taobao.kepler.network.request.TrainingserviceGettrainingdetailbyidRequest;
import com.taobao.kepler.network.request.UpdateAdgroupOnlineStatusNoLimitRequest;
import com.taobao.kepler.network.request.UpdateAdgroupRequest;
import com.taobao.kepler.network.request.UpdateBudgetRequest;
import com.taobao.kepler.network.request.UpdateBudgetV2Request;
import com.taobao.kepler.network.request.UpdateCampaignNameRequest_V2;
import com.taobao.kepler.network.request.UpdateCampaignOnlineStatusRequest;
import com.taobao.kepler.network.request.UpdateCampaignPlatformRequest;
import com.taobao.kepler.network.request.UpdateCampaignPlatformStatusRequest;
import com.taobao.kepler.network.request.UpdateKeywordPriceV2Request;
import com.taobao.kepler.network.request.UpdatekeywordRequest;
import com.taobao.kepler.network.response.FindAdgroupKeywordCountByCampaignIdListResponse;
import com.taobao.kepler.network.response.FindAdgroupKeywordCountByCampaignIdListResponseData;
import com.taobao.kepler.network.response.FindKeywordSuggestPriceResponse;
import com.taobao.kepler.network.response.FindKeywordSuggestPriceResponseData;
import com.taobao.kepler.network.response.FindhelpitemconfigResponse;
import com.taobao.kepler.network.response.FindhelpitemconfigResponseData;
import com.taobao.kepler.network.response.FindrelationcourselistResponse;
import com.taobao.kepler.network.response.FindrelationcourselistResponseData;
import com.taobao.kepler.network.response.FindrelationtraininglistbyoriginidResponse;
import com.taobao.kepler.network.response.FindrelationtraininglistbyoriginidResponseData;
import com.taobao.kepler.network.response.GetAdgroupByIdResponse;
import com.taobao.kepler.network.response.GetAdgroupByIdResponseData;
import com.taobao.kepler.network.response.GetCampaignByIdResponse;
import com.taobao.kepler.network.response.GetCampaignByIdResponseData;
import com.taobao.kepler.network.response.GetKeywordCountByAdgroupIdListResponse;
import com.taobao.kepler.network.response.GetOwnerAndAgentInfoResponse;
import com.taobao.kepler.network.response.GetOwnerAndAgentInfoResponseData;
import com.taobao.kepler.network.response.GetWarningSwitchResponse;
import com.taobao.kepler.network.response.GetWarningSwitchResponseData;
import com.taobao.kepler.network.response.GetaccounttotalResponse;
import com.taobao.kepler.network.response.GetaccounttotalResponseData;
import com.taobao.kepler.network.response.MTrainingDTOResp;
import com.taobao.kepler.network.response.MtopKeplerAccountserviceCampsigninResponse;
import com.taobao.kepler.network.response.MtopKeplerAccountserviceCampsigninResponseData;
import com.taobao.kepler.rx.rxreq.RxRemote;
import com.taobao.kepler.utils.AppUtil;
import com.taobao.kepler.utils.ArraysUtils;
import com.taobao.kepler.utils.MTLog;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Observable;
import rx.Subscriber;

/**
 * Static factories that wrap each remote call in an rx Observable. Every factory uses
 * Observable.create, so nothing is sent until subscription, and each new subscription sends the
 * call again. Nothing here chooses a scheduler. Values and errors reach the subscriber from
 * whatever thread invokes the listener callbacks. Nothing here cancels a request when the
 * subscriber unsubscribes; the listener is still registered and still calls the subscriber.
 */
public class RxRequest {
    /**
     * The request object is built inside call(), so each subscription gets a fresh request
     * carrying the captured trainingId. The data is emitted once and the stream is never completed
     * from here.
     */
    public static Observable<FindrelationtraininglistbyoriginidResponseData> FindrelationtraininglistbyoriginidRequest(final long trainingId){
        return Observable.create(new Observable.OnSubscribe<FindrelationtraininglistbyoriginidResponseData>() {
            @Override
            public void call(final Subscriber<? super FindrelationtraininglistbyoriginidResponseData> subscriber) {
                FindrelationtraininglistbyoriginidRequest findrelationtraininglistbyoriginidRequest = new FindrelationtraininglistbyoriginidRequest();
                findrelationtraininglistbyoriginidRequest.setTrainingId(trainingId);
                KPRemoteBusiness.build(findrelationtraininglistbyoriginidRequest).registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        // The typed response is parsed again from the raw bytes of mtopResponse.
                        // The baseOutDo argument passed to this callback is not used.
                        FindrelationtraininglistbyoriginidResponse findrelationtraininglistbyoriginidResponse = (FindrelationtraininglistbyoriginidResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), FindrelationtraininglistbyoriginidResponse.class);
                        FindrelationtraininglistbyoriginidResponseData data = findrelationtraininglistbyoriginidResponse.getData();

                        // Only onNext is sent. Operators that wait for completion, such as toList,
                        // last or concat, will not move past this value.
                        subscriber.onNext(data);
                    }

                    // Inside this anonymous class, the unqualified onError resolves to the
                    // listener's own onError, not the subscriber's. System failures therefore take
                    // the same path as business failures. If this is renamed or the call is
                    // qualified, that routing changes.
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        onError(i,mtopResponse,o);
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        // Only the return message survives. The error code and the response object
                        // are dropped, so subscribers cannot tell a system failure from a business
                        // failure.
                        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();
            }
        });
    }

    /**
     * Unlike the call above, this one completes after its single value. It can be used with
     * operators that need termination.
     */
    public static Observable<MTrainingDTO> MtopKeplerTrainingserviceGettrainingdetailbyidRequest(final long trainingId){
        return Observable.create(new Observable.OnSubscribe<MTrainingDTO>() {
            @Override
            public void call(final Subscriber<? super MTrainingDTO> subscriber) {
                // This variable is built per subscription, inside call(), like the one in the
                // method above.
                TrainingserviceGettrainingdetailbyidRequest findrelationtraininglistbyoriginidRequest = new TrainingserviceGettrainingdetailbyidRequest();
                findrelationtraininglistbyoriginidRequest.setTrainingId(trainingId);
                KPRemoteBusiness.build(findrelationtraininglistbyoriginidRequest).registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        onError(i,mtopResponse,o);
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        // The concrete MTrainingDTOResp is parsed from the raw bytes, and its data
                        // is what gets emitted.
                        MTrainingDTOResp trainingDTOResponse = (MTrainingDTOResp) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(),
                                MTrainingDTOResp.class);

                        // onNext must come before onCompleted. A subscriber that has seen
                        // completion ignores or rejects any later value, so reversing these two
                        // lines would lose the result.
                        subscriber.onNext(trainingDTOResponse.getData());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();
            }
        });
    }


    /**
     * The request is built once, when the Observable is created, not inside call(). Every
     * subscription, including one made by retry or repeat, sends this same object with the same
     * campaignId.
     */
    public static Observable<GetCampaignByIdResponseData> GetCampaignByIdRequest(final long campaignId) {
        final GetCampaignByIdRequest request = new GetCampaignByIdRequest();
        request.campaignId = campaignId;

        return Observable.create(new Observable.OnSubscribe<GetCampaignByIdResponseData>() {
            @Override
            public void call(final Subscriber<? super GetCampaignByIdResponseData> subscriber) {

                KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        onError(i, mtopResponse, o);
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        // The raw response is logged on success before parsing. The error path
                        // below logs it as well.
                        MTLog.d(mtopResponse);
                        GetCampaignByIdResponse resp = (GetCampaignByIdResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetCampaignByIdResponse.class);

                        // One value followed by completion, in that order.
                        subscriber.onNext(resp.getData());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        // Logged before the error is raised, so the response is recorded even if
                        // the subscriber throws while handling onError.
                        MTLog.d(mtopResponse);
                        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();
            }
        });
    }

    /**
     * Same shape as GetCampaignByIdRequest: a shared request object, one value, then completion.
     * Only the success path is logged here.
     */
    public static Observable<GetAdgroupByIdResponseData> GetAdgroupByIdRequest(final long adgroupId) {
        final GetAdgroupByIdRequest request = new GetAdgroupByIdRequest();
        request.adgroupId = adgroupId;

        return Observable.create(new Observable.OnSubscribe<GetAdgroupByIdResponseData>() {
            @Override
            public void call(final Subscriber<? super GetAdgroupByIdResponseData> subscriber) {

                KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        onError(i, mtopResponse, o);
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        // Logging only on success; the error path below does not log.
                        MTLog.d(mtopResponse);
                        GetAdgroupByIdResponse resp = (GetAdgroupByIdResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetAdgroupByIdResponse.class);

                        subscriber.onNext(resp.getData());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();
            }
        });
    }

    /**
     * Emits the untouched MtopResponse, and callers parse it themselves. No completion is sent
     * after the value.
     */
    public static Observable<MtopResponse> UpdateCampaignPlatformRequest(final long campaignId
                                                                        ,final long mobilePlatform
                                                                        ,final long discount) {
        final UpdateCampaignPlatformRequest request = new UpdateCampaignPlatformRequest();
        request.campaignId = campaignId;
        // computerPlatform is fixed to 1L and is not a parameter, so callers can change only
        // mobilePlatform and discount through this method.
        request.computerPlatform = 1L;
        request.mobilePlatform = mobilePlatform;
        request.discount = discount;

        return Observable.create(new Observable.OnSubscribe<MtopResponse>() {
            @Override
            public void call(final Subscriber<? super MtopResponse> subscriber) {

                KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        onError(i, mtopResponse, o);
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        // The raw response is passed on as-is. The success code i and the parsed
                        // baseOutDo are not forwarded.
                        subscriber.onNext(mtopResponse);
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();
            }
        });
    }



    /**
     * name is sent exactly as given. Nothing here checks it for null, emptiness or length, so any
     * such rule is left to the server's reply, which arrives through onError.
     */
    public static Observable<MtopResponse> updateCampaignName(final long campaignId
            ,final String name) {
        final UpdateCampaignNameRequest_V2 request = new UpdateCampaignNameRequest_V2();
        request.campaignId = campaignId;
        request.name = name;

        return Observable.create(new Observable.OnSubscribe<MtopResponse>() {
            @Override
            public void call(final Subscriber<? super MtopResponse> subscriber) {

                KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        onError(i, mtopResponse, o);
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        subscriber.onNext(mtopResponse);
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();
            }
        });
    }





    /**
     * The parameters are boxed, so campaignId, smooth and isSetBudget can arrive as null and are
     * assigned unchanged. Only budget is passed through ValueParser.parserLong before it is
     * stored.
     */
    public static Observable<MtopResponse> UpdateBudgetV2Request(final Long campaignId
                                                                ,final Long budget
                                                                ,final Integer smooth
                                                                ,final Integer isSetBudget) {
        final UpdateBudgetV2Request request = new UpdateBudgetV2Request();
        request.campaignId = campaignId;
        request.budget = ValueParser.parserLong(budget);
        request.smooth = smooth;
        request.isSetBudget = isSetBudget;

        return Observable.create(new Observable.OnSubscribe<MtopResponse>() {
            @Override
            public void call(final Subscriber<? super MtopResponse> subscriber) {
                KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        onError(i, mtopResponse, o);
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        subscriber.onNext(mtopResponse);
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();
            }
        });
    }

    /**
     * Takes primitive longs, so neither value can be null. Only campaignId and budget are set on
     * this request; no smoothing or set-budget flag is assigned here.
     */
    public static Observable<MtopResponse> UpdateBudgetRequest(final long campaignId, final long budget) {
        final UpdateBudgetRequest dataResponse = new UpdateBudgetRequest();
        dataResponse.campaignId = campaignId;
        dataResponse.budget = budget;

        return Observable.create(new Observable.OnSubscribe<MtopResponse>() {
            @Override
            public void call(final Subscriber<? super MtopResponse> subscriber) {

                KPRemoteBusiness.build(dataResponse).registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        onError(i, mtopResponse, o);
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        subscriber.onNext(mtopResponse);
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();
            }
        });
    }




    public static Observable<MtopResponse> UpdateCampaignPlatformStatusRequest(final long campaignId
                                                                              ,final String platform
                                                                              ,final long platformStatus) {
        final UpdateCampaignPlatformStatusRequest dataResponse = new UpdateCampaignPlatformStatusRequest();
        dataResponse.platform = platform;
        dataResponse.platformStatus = platformStatus;

        return Observable.create(new Observable.OnSubscribe<MtopResponse>() {
            @Override
            public void call(final Subscriber<? super MtopResponse> subscriber) {

                KPRemoteBusiness.build(dataResponse).registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        onError(i, mtopResponse, o);
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        subscriber.onNext(mtopResponse);
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();
            }
        });
    }



    /**
     * onlineStatus is passed through as an int without range checks. Whatever values the server
     * accepts are enforced only in its reply.
     */
    public static Observable<MtopResponse> UpdateCampaignOnlineStatusRequest(final long campaignId
                                                                            ,final int onlineStatus
    ) {
        final UpdateCampaignOnlineStatusRequest dataResponse = new UpdateCampaignOnlineStatusRequest();
        dataResponse.campaignId = campaignId;
        dataResponse.onlineStatus = onlineStatus;

        return Observable.create(new Observable.OnSubscribe<MtopResponse>() {
            @Override
            public void call(final Subscriber<? super MtopResponse> subscriber) {

                KPRemoteBusiness.build(dataResponse).registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        onError(i, mtopResponse, o);
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        subscriber.onNext(mtopResponse);
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();
            }
        });
    }



    /**
     * Takes no arguments. The single request object is shared by every subscription, and the raw
     * response is emitted without parsing.
     */
    public static Observable<MtopResponse> loadBannerDataRequest() {
        final GetActivityInfoRequest req = new GetActivityInfoRequest();
        return Observable.create(new Observable.OnSubscribe<MtopResponse>() {
            @Override
            public void call(final Subscriber<? super MtopResponse> subscriber) {
                KPRemoteBusiness.build(req).registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        onError(i, mtopResponse, o);
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        subscriber.onNext(mtopResponse);
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {

                        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();
            }
        });
    }

    /**
     * Sends UpdateAdgroupOnlineStatusNoLimitRequest. Both arguments are boxed and assigned
     * unchanged, so a null from the caller reaches the request fields as null.
     */
    public static Observable<MtopResponse> UpdateAdgroupOnlineStatusRequest(final Long adgroupId, final Integer onlineStatus
    ) {
        final UpdateAdgroupOnlineStatusNoLimitRequest request = new UpdateAdgroupOnlineStatusNoLimitRequest();
        request.adgroupId = adgroupId;
        request.onlineStatus = onlineStatus;

        return Observable.create(new Observable.OnSubscribe<MtopResponse>() {
            @Override
            public void call(final Subscriber<? super MtopResponse> subscriber) {

                KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        onError(i, mtopResponse, o);
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        subscriber.onNext(mtopResponse);
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();
            }
        });
    }



    /**
     * Partial update. adgroupId always goes through ValueParser.parserLong, while bidPrice and
     * discount are optional text converted only when present.
     */
    public static Observable<MtopResponse> UpdateAdgroupRequest(final Long adgroupId
                                                                ,final String bidPrice
                                                                ,final String discount
    ) {
        final UpdateAdgroupRequest request = new UpdateAdgroupRequest();
        request.adgroupId = ValueParser.parserLong(adgroupId);
        // TextUtils.isEmpty is true for both null and "". A blank bidPrice therefore leaves
        // request.bidPrice as the request class initialised it, so one call can change the price,
        // the discount or both.
        if (!TextUtils.isEmpty(bidPrice)) {
            request.bidPrice = ValueParser.parserDouble(bidPrice);
        }
        if (!TextUtils.isEmpty(discount)) {
            // discount goes through parserLong and bidPrice through parserDouble. For example,
            // "1.5" for bidPrice goes to parserDouble, while "80" for discount goes to parserLong.
            // Swapping the parsers changes what is sent.
            request.discount = ValueParser.parserLong(discount);
        }

        return Observable.create(new Observable.OnSubscribe<MtopResponse>() {
            @Override
            public void call(final Subscriber<? super MtopResponse> subscriber) {

                KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        onError(i, mtopResponse, o);
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        subscriber.onNext(mtopResponse);
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();
            }
        });
    }



    /**
     * All arguments are primitives, so none can be null here. isDefaultPrice is a long and is
     * passed through unchanged, just like platform.
     */
    public static Observable<MtopResponse> UpdateKeywordPriceV2Request(final long adgroupId
            ,final long keywordId
            ,final String platform
            ,final double bidPrice
            ,final long isDefaultPrice) {
        final UpdateKeywordPriceV2Request request = new UpdateKeywordPriceV2Request();
        request.adgroupId = adgroupId;
        request.keywordId = keywordId;
        request.bidPrice = bidPrice;
        request.isDefaultPrice = isDefaultPrice;
        request.platform = platform;

        return Observable.create(new Observable.OnSubscribe<MtopResponse>() {
            @Override
            public void call(final Subscriber<? super MtopResponse> subscriber) {

                KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        onError(i, mtopResponse, o);
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        subscriber.onNext(mtopResponse);
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();
            }
        });
    }


    /**
     * On failure, the whole MtopResponse is wrapped in an RxThrowable rather than only its return
     * message, as most other calls here do. Subscribers that need more than the message should use
     * this path.
     */
    public static Observable<GetWarningSwitchResponseData> GetWarningSwitchRequest() {
        final GetWarningSwitchRequest request = new GetWarningSwitchRequest();
        return Observable.create(new Observable.OnSubscribe<GetWarningSwitchResponseData>() {
            @Override
            public void call(final Subscriber<? super GetWarningSwitchResponseData> subscriber) {
                KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        onError(i, mtopResponse, o);
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        // The parsed data is emitted with no completion afterwards, so the stream
                        // stays open after one value.
                        GetWarningSwitchResponse resp = (GetWarningSwitchResponse)MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(),GetWarningSwitchResponse.class);
                        subscriber.onNext(resp.getData());
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new RxThrowable(mtopResponse));
                    }
                }).startRequest();

            }
        });
    }

    /**
     * The three ids are copied into the request when the method is called. Later subscriptions
     * send the same values.
     */
    public static Observable<MtopResponse> UpdatekeywordRequest(final long keywordId, final long matchScope, final long adgroupId) {
        final UpdatekeywordRequest request = new UpdatekeywordRequest();
        request.keywordId = keywordId;
        request.matchScope = matchScope;
        request.adgroupId = adgroupId;



        return Observable.create(new Observable.OnSubscribe<MtopResponse>() {
            @Override
            public void call(final Subscriber<? super MtopResponse> subscriber) {

                KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        onError(i, mtopResponse, o);
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        subscriber.onNext(mtopResponse);
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();
            }
        });
    }

    /**
     * The caller builds and owns the request. It is stored by reference, so any changes the caller
     * makes before subscribing are what gets sent, and every subscription reuses that same object.
     */
    public static Observable<FindKeywordSuggestPriceResponseData> FindKeywordSuggestPriceRequest(final FindKeywordSuggestPriceRequest request) {
        return Observable.create(new Observable.OnSubscribe<FindKeywordSuggestPriceResponseData>() {
            @Override
            public void call(final Subscriber<? super FindKeywordSuggestPriceResponseData> subscriber) {
                KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        onError(i, mtopResponse, o);
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        // The response type is fixed here, whatever request subclass the caller
                        // passed in.
                        final FindKeywordSuggestPriceResponse response = (FindKeywordSuggestPriceResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), FindKeywordSuggestPriceResponse.class);
                        subscriber.onNext(response.getData());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();
            }
        });
    }

    /**
     * The varargs keys become configKeyList through ArraysUtils.asList. A call with no arguments
     * hands it an empty array.
     */
    public static Observable<FindhelpitemconfigResponseData> FindhelpitemconfigRequest(String... keys) {
        final FindhelpitemconfigRequest request = new FindhelpitemconfigRequest();
        request.configKeyList = ArraysUtils.asList(keys);

        return Observable.create(new Observable.OnSubscribe<FindhelpitemconfigResponseData>() {
            @Override
            public void call(final Subscriber<? super FindhelpitemconfigResponseData> subscriber) {
                KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        onError(i, mtopResponse, o);
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        final FindhelpitemconfigResponse response = (FindhelpitemconfigResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), FindhelpitemconfigResponse.class);
                        subscriber.onNext(response.getData());
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();
            }
        });
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the varargs array. Adding to or removing
     * from campaignIdList later throws UnsupportedOperationException, and writes to the caller's
     * array show through. With no ids, the list is empty but still sent.
     */
    public static Observable<Map<String,FindAdgroupKeywordCountByCampaignIdListResponseData>>
    FindAdgroupKeywordCountByCampaignIdListRequest(Long... campaignIds) {
        final FindAdgroupKeywordCountByCampaignIdListRequest request = new FindAdgroupKeywordCountByCampaignIdListRequest();
        request.campaignIdList = Arrays.asList(campaignIds);

        return Observable.create(new Observable.OnSubscribe<Map<String,FindAdgroupKeywordCountByCampaignIdListResponseData>>() {
            @Override
            public void call(final Subscriber<? super Map<String,FindAdgroupKeywordCountByCampaignIdListResponseData>> subscriber) {
                KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        onError(i, mtopResponse, o);
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        final BaseOutDo response = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), FindAdgroupKeywordCountByCampaignIdListResponse.class);
                        // A raw Map cast. The key and value types declared in the return type are
                        // not checked at this point, so a mismatch appears as a ClassCastException
                        // only where a consumer reads an entry.
                        subscriber.onNext((Map<String,FindAdgroupKeywordCountByCampaignIdListResponseData>) response.getData());
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();
            }
        });
    }

    /**
     * Ids are taken as Strings and wrapped with Arrays.asList, with the same fixed-size,
     * array-backed list as the campaign variant above.
     */
    public static Observable<Map<String,String>>
    GetKeywordCountByAdgroupIdListRequest(String... adgroupIds) {
        final GetKeywordCountByAdgroupIdListRequest request = new GetKeywordCountByAdgroupIdListRequest();
        request.adgroupIdList = Arrays.asList(adgroupIds);

        return Observable.create(new Observable.OnSubscribe<Map<String,String>>() {
            @Override
            public void call(final Subscriber<? super Map<String,String>> subscriber) {
                KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        onError(i, mtopResponse, o);
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        final BaseOutDo response = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), GetKeywordCountByAdgroupIdListResponse.class);
                        // The same unchecked raw Map cast as above. The String values are assumed,
                        // not verified, until they are read.
                        subscriber.onNext((Map<String,String>) response.getData());
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();
            }
        });
    }

    /**
     * Uses RxRemote.startRequest with an RxRemoteListener built around the subscriber. Only
     * onSuccess is overridden here, so failures are handled by RxRemoteListener rather than by
     * this method.
     */
    public static Observable<MtopKeplerAccountserviceCampsigninResponseData> signInRequest(long applyId) {
        final AccountserviceCampsigninRequest accountserviceCampsigninRequest = new AccountserviceCampsigninRequest();
        accountserviceCampsigninRequest.setApplyId(applyId);
        // The lambda form of Observable.create still sends the request only on subscription. The
        // request object was built before it, so every subscription shares it.
        return Observable.create(subscriber -> {
            RxRemote.startRequest(accountserviceCampsigninRequest, new RxRemoteListener(subscriber) {
                @Override
                public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                    MtopKeplerAccountserviceCampsigninResponse resp = (MtopKeplerAccountserviceCampsigninResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), MtopKeplerAccountserviceCampsigninResponse.class);
                    subscriber.onNext(resp.getData());
                }
            });
        });
    }



    /**
     * Although the request is a batch delete, the list always holds exactly one adgroupId, paired
     * with the given campaignId.
     */
    public static Observable<MtopResponse> deleteAdgroupBatch(final long campaignId
                                                             ,final long adgroupId) {
        final DeleteAdgroupBatchRequest request = new DeleteAdgroupBatchRequest();
        request.campaignId = campaignId;
        // A new mutable ArrayList, so the single add below succeeds.
        request.adgroupIdList =new ArrayList<>();
        request.adgroupIdList.add(adgroupId);

        return Observable.create(new Observable.OnSubscribe<MtopResponse>() {
            @Override
            public void call(final Subscriber<? super MtopResponse> subscriber) {

                KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        onError(i, mtopResponse, o);
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        subscriber.onNext(mtopResponse);
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();
            }
        });
    }


    /**
     * One list serves both directions. isAdd decides whether the ids are added or removed.
     */
    public static Observable<MtopResponse> ConcernAdgroupRequest(final boolean isAdd, final ArrayList<String> addAdgroupIdList) {
        final ConcernAdgroupRequest request = new ConcernAdgroupRequest();
        if (isAdd) {
            // The caller's list is assigned by reference, not copied. Changes the caller makes
            // before subscription are what gets sent.
            request.addAdgroupIdList = addAdgroupIdList;
            // The unused side is an empty list rather than null, so both fields are always
            // populated.
            request.delAdgroupIdList = new ArrayList<>();
        } else {
            request.addAdgroupIdList = new ArrayList<>();
            request.delAdgroupIdList = addAdgroupIdList;
        }

        return Observable.create(new Observable.OnSubscribe<MtopResponse>() {
            @Override
            public void call(final Subscriber<? super MtopResponse> subscriber) {

                KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        onError(i, mtopResponse, o);
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        subscriber.onNext(mtopResponse);
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();
            }
        });
    }

    /**
     * The request is constructed inside call(), so each subscription sends a new one. There are no
     * parameters to capture.
     */
    public static Observable<MtopResponse> getUnReadMessageRequest() {
        return Observable.create(new Observable.OnSubscribe<MtopResponse>() {
            @Override
            public void call(final Subscriber<? super MtopResponse> subscriber) {
                KPRemoteBusiness.build(new GetUnReadMessageRequest()).registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        onError(i, mtopResponse, o);
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        subscriber.onNext(mtopResponse);
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();

            }
        });
    }
    /**
     * Same shape as getUnReadMessageRequest: a fresh request per subscription, and the raw
     * response is emitted without completion.
     */
    public static Observable<MtopResponse> getCampaignWarningCountRequest() {
        return Observable.create(new Observable.OnSubscribe<MtopResponse>() {
            @Override
            public void call(final Subscriber<? super MtopResponse> subscriber) {
                KPRemoteBusiness.build(new GetCampaignWarningCountRequest()).registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        onError(i, mtopResponse, o);
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        subscriber.onNext(mtopResponse);
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();

            }
        });
    }


    /**
     * The platform is fixed to "android". The request is built once and captured by the lambda, so
     * every subscription reuses it. Failures are handled by RxRemoteListener.
     */
    public static Observable<GetaccounttotalResponseData> GetaccounttotalRequest() {
        GetaccounttotalRequest request = new GetaccounttotalRequest();
        request.setPlatform("android");
        return Observable.create(subscriber -> RxRemote.startRequest(request, new RxRemoteListener(subscriber) {
            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                GetaccounttotalResponse resp = (GetaccounttotalResponse)MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(),GetaccounttotalResponse.class);
                subscriber.onNext(resp.getData());
            }
        }));
    }

    /**
     * The error paths here differ from the campaign calls. onSystemError does not forward to
     * onError. It raises RxThrowable(true) and drops the response message, while business failures
     * raise an RxThrowable carrying getRetMsg.
     */
    public static Observable<MtopResponse> getlectordetailbyidRequest(final Long lectorId
            ,final Long userId) {
        final GetlectordetailbyidAndUseridRequest request = new GetlectordetailbyidAndUseridRequest();
        request.lectorId = lectorId;
        request.userId = userId;

        return Observable.create(new Observable.OnSubscribe<MtopResponse>() {
            @Override
            public void call(final Subscriber<? super MtopResponse> subscriber) {
                KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {


                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        // The response is not consulted, so any message it carries is lost on
                        // system failure.
                        subscriber.onError(new RxThrowable(true));
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {

                        subscriber.onNext(mtopResponse);
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new RxThrowable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();
            }
        });
    }


    /**
     * Same error split as getlectordetailbyidRequest: system failures become RxThrowable(true)
     * without a message, and business failures keep getRetMsg.
     */
    public static Observable<MtopResponse> findtrainingofunstartlistbylectoridRequest(final long lectorId) {
        final FindtrainingofunstartlistbylectoridRequest request = new FindtrainingofunstartlistbylectoridRequest();
        request.lectorId = lectorId;

        return Observable.create(new Observable.OnSubscribe<MtopResponse>() {
            @Override
            public void call(final Subscriber<? super MtopResponse> subscriber) {
                KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {


                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new RxThrowable(true));
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {

                        subscriber.onNext(mtopResponse);
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new RxThrowable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();
            }
        });
    }



    /**
     * pageNo is sent as given. Nothing here checks it for zero or negative values, and its
     * numbering base is not fixed by this code.
     */
    public static Observable<MtopResponse> findhistorytrainingbylectoridRequest(final long lectorId
            ,final long pageNo) {
        final FindhistorytrainingbylectoridRequest request = new FindhistorytrainingbylectoridRequest();
        request.lectorId = lectorId;
        request.pageNo = pageNo;

        return Observable.create(new Observable.OnSubscribe<MtopResponse>() {
            @Override
            public void call(final Subscriber<? super MtopResponse> subscriber) {
                KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {


                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new RxThrowable(true));
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {

                        subscriber.onNext(mtopResponse);
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new RxThrowable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();
            }
        });
    }



    /**
     * Follow and cancel-follow below share this shape exactly and differ only in the request class
     * they send.
     */
    public static Observable<MtopResponse> lectorFollowRequest(final long lectorId) {
        final LectorFollowRequest request = new LectorFollowRequest();
        request.lectorId = lectorId;

        return Observable.create(new Observable.OnSubscribe<MtopResponse>() {
            @Override
            public void call(final Subscriber<? super MtopResponse> subscriber) {
                KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {


                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new RxThrowable(true));
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {

                        subscriber.onNext(mtopResponse);
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new RxThrowable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();
            }
        });
    }


    /**
     * The counterpart of lectorFollowRequest. The same lectorId field is set on the cancel
     * request.
     */
    public static Observable<MtopResponse> lectorCancelfollowRequest(final long lectorId) {
        final LectorCancelfollowRequest request = new LectorCancelfollowRequest();
        request.lectorId = lectorId;

        return Observable.create(new Observable.OnSubscribe<MtopResponse>() {
            @Override
            public void call(final Subscriber<? super MtopResponse> subscriber) {
                KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {


                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new RxThrowable(true));
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {

                        subscriber.onNext(mtopResponse);
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new RxThrowable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();
            }
        });
    }

    /**
     * Emits the raw response for the course. System and business failures are split the same way
     * as in the lector calls.
     */
    public static Observable<MtopResponse> getcoursedetailbyidRequest(final long courseId) {
        final GetcoursedetailbyidRequest request = new GetcoursedetailbyidRequest();
        request.courseId = courseId;

        return Observable.create(new Observable.OnSubscribe<MtopResponse>() {
            @Override
            public void call(final Subscriber<? super MtopResponse> subscriber) {
                KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {


                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new RxThrowable(true));
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {

                        subscriber.onNext(mtopResponse);
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new RxThrowable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();
            }
        });
    }

    /**
     * The identifier, api level and beta flag are fixed values. All four fields are set when this
     * method is called, not on subscription.
     */
    public static Observable<MtopResponse> getClientMudpUpdateRequest() {
        MtopClientMudpUpdateRequest request = new MtopClientMudpUpdateRequest();
        request.setIdentifier("kepler4android");
        // The version is read once, here. A subscription made much later still sends the version
        // captured at this point.
        request.setAppVersion(AppUtil.trimAppVersion());
        request.setApiLevel(14L);
        request.setJoinBeta(true);

        return Observable.create(new Observable.OnSubscribe<MtopResponse>() {
            @Override
            public void call(final Subscriber<? super MtopResponse> subscriber) {
                KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {


                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new RxThrowable(true));
                    }

                    @Override
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {

                        subscriber.onNext(mtopResponse);
                    }

                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        subscriber.onError(new RxThrowable(mtopResponse.getRetMsg()));
                    }
                }).startRequest();
            }
        });
    }

    /**
     * Both failure paths keep the return message and call outputStackTrace before the error
     * reaches the subscriber. The first argument is true for system failures and false for
     * business failures.
     */
    public static Observable<GetOwnerAndAgentInfoResponseData> getOwnerAndAgentInfoRequest() {
        GetOwnerAndAgentInfoRequest request = new GetOwnerAndAgentInfoRequest();
        return Observable.create(subscriber -> {
            KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                @Override
                public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                    // The flag true marks this as the system-failure path. The business path below
                    // passes false.
                    subscriber.onError(new RxThrowable(true, mtopResponse.getRetMsg()).outputStackTrace());
                }

                @Override
                public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                    GetOwnerAndAgentInfoResponse resp = (GetOwnerAndAgentInfoResponse)MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(),GetOwnerAndAgentInfoResponse.class);
                    subscriber.onNext(resp.getData());
                }

                @Override
                public void onError(int i, MtopResponse mtopResponse, Object o) {
                    subscriber.onError(new RxThrowable(false, mtopResponse.getRetMsg()).outputStackTrace());
                }
            }).startRequest();
        });
    }

    /**
     * Uses RxRemote like signInRequest. courseId is boxed and assigned unchanged, so a null
     * reaches the request field.
     */
    public static Observable<FindrelationcourselistResponseData> FindrelationcourselistRequest(final Long courseId) {
        FindrelationcourselistRequest request = new FindrelationcourselistRequest();
        request.courseId = courseId;
        return Observable.create(subscriber -> {
            RxRemote.startRequest(request, new RxRemoteListener(subscriber) {
                @Override
                public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                    // The parsed data is emitted with no completion, so subscribers see one value
                    // and an open stream.
                    FindrelationcourselistResponse resp = ((FindrelationcourselistResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), FindrelationcourselistResponse.class));
                    subscriber.onNext(resp.getData());
                }
            });
        });
    }
}
