/*
 * Turns each display-ads remote call into an rx Observable. A public factory fills a request
 * object with its arguments exactly as given and passes it, with the response class to parse, to
 * the private request helper. The helper builds a cold Observable: each subscription sends that
 * same request object again, so subscribing twice to a write call makes the change twice. The
 * answer is parsed from the raw bytes, not from the object the remote layer hands over.
 * Unsubscribing only drops the answer; nothing here cancels the call. No scheduler is set, so
 * threading is up to the caller and the remote layer.
 */
package com.taobao.kepler.zuanzhan.network.rxreq;

import app.report.model.AccountBalance;
import app.report.model.InboxMessage;
import com.taobao.kepler.network.request.AccountInfoRequest;
import com.taobao.kepler.network.request.CountUnReadMessageRequest;
import com.taobao.kepler.network.request.FindFinanceRecodesRequest;
import com.taobao.kepler.network.request.FindLuckMoneyRecodesRequest;
import com.taobao.kepler.network.request.FindLuckyMoneyListRequest;
import com.taobao.kepler.network.request.FindMessageSummaryRequest;
import com.taobao.kepler.network.request.FindPagedMessageListByTypeRequest;
import com.taobao.kepler.network.request.GetMessageDetailRequest;
import com.taobao.kepler.network.request.UpdateReadStatusBatchByTypeRequest;
import com.taobao.kepler.network.request.ZzFindAccountRptDailyDataRequest;
import com.taobao.kepler.network.request.ZzFindAccountRptHourlyDataRequest;
import com.taobao.kepler.network.request.ZzGetAccountOfflineTotalRequest;
import com.taobao.kepler.network.request.ZzGetAccountRealTimeTotalRequest;
import com.taobao.kepler.network.request.ZzGetAccountTotalRequest;
import com.taobao.kepler.network.response.AccountInfoResponse;
import com.taobao.kepler.network.response.CountUnReadMessageResponse;
import com.taobao.kepler.network.response.CountUnReadMessageResponseData;
import com.taobao.kepler.network.response.FindFinanceRecodesResponse;
import com.taobao.kepler.network.response.FindFinanceRecodesResponseData;
import com.taobao.kepler.network.response.FindLuckMoneyRecodesResponse;
import com.taobao.kepler.network.response.FindLuckMoneyRecodesResponseData;
import com.taobao.kepler.network.response.FindLuckyMoneyListResponse;
import com.taobao.kepler.network.response.FindLuckyMoneyListResponseData;
import com.taobao.kepler.network.response.FindMessageSummaryResponse;
import com.taobao.kepler.network.response.FindMessageSummaryResponseData;
import com.taobao.kepler.network.response.ZzFindPagedMessageListByTypeResponse;
import com.taobao.kepler.network.response.ZzFindPagedMessageListByTypeResponseData;
import com.taobao.kepler.network.response.GetMessageDetailResponse;
import com.taobao.kepler.network.response.UpdateReadStatusBatchByTypeResponse;
import com.taobao.kepler.network.response.UpdateReadStatusBatchByTypeResponseData;
import com.taobao.kepler.network.response.ZzFindAccountRptDailyDataResponse;
import com.taobao.kepler.network.response.ZzFindAccountRptDailyDataResponseData;
import com.taobao.kepler.network.response.ZzFindAccountRptHourlyDataResponse;
import com.taobao.kepler.network.response.ZzFindAccountRptHourlyDataResponseData;
import com.taobao.kepler.network.response.ZzGetAccountOfflineTotalResponse;
import com.taobao.kepler.network.response.ZzGetAccountOfflineTotalResponseData;
import com.taobao.kepler.network.response.ZzGetAccountRealTimeTotalResponse;
import com.taobao.kepler.network.response.ZzGetAccountRealTimeTotalResponseData;
import com.taobao.kepler.network.response.ZzGetAccountTotalResponse;
import com.taobao.kepler.network.response.ZzGetAccountTotalResponseData;
import com.taobao.kepler.zuanzhan.network.request.GetAdzoneBindOfflineTotalRequest;
import com.taobao.kepler.zuanzhan.network.request.GetAdzoneBindRealTimeTotalRequest;
import com.taobao.kepler.zuanzhan.network.request.GetAdzoneBindRptDailyDataRequest;
import com.taobao.kepler.zuanzhan.network.request.GetAdzoneBindRptHourlyDataRequest;
import com.taobao.kepler.zuanzhan.network.request.GetSuggestPriceRangeRequest;
import com.taobao.kepler.zuanzhan.network.request.GetSuggestPriceRequest;
import com.taobao.kepler.zuanzhan.network.request.GetTargetAdzoneOfflineTotalRequest;
import com.taobao.kepler.zuanzhan.network.request.GetTargetAdzoneRealTimeTotalRequest;
import com.taobao.kepler.zuanzhan.network.request.GetTargetAdzoneRptDailyDataRequest;
import com.taobao.kepler.zuanzhan.network.request.GetTargetAdzoneRptHourlyDataRequest;
import com.taobao.kepler.zuanzhan.network.request.GetTargetOfflineTotalRequest;
import com.taobao.kepler.zuanzhan.network.request.GetTargetRealTimeTotalRequest;
import com.taobao.kepler.zuanzhan.network.request.GetTargetRptDailyDataRequest;
import com.taobao.kepler.zuanzhan.network.request.GetTargetRptHourlyDataRequest;
import com.taobao.kepler.zuanzhan.network.request.UpdateAdzonePriceRequest;
import com.taobao.kepler.zuanzhan.network.request.UpdateCrowdPriceRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzDeleteCreativeRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzFindCreativeRptDailyDataRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzFindCreativeRptHourlyDataRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzGetAdgroupByIdRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzGetAdgroupOfflineTotalRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzGetAdgroupRealTimeTotalRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzGetAdgroupRptDailyDataRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzGetAdgroupRptHourlyDataRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzGetCampaignByIdRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzGetCampaignOfflineTotalRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzGetCampaignRealTimeTotalRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzGetCampaignRptDailyDataRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzGetCampaignRptHourlyDataRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzGetCreativeOfflineTotalRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzGetCreativeRealTimeTotalRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzUpdateAdgroupAdboardFilterRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzUpdateAdgroupIntelligentBidRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzUpdateAdgroupNameRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzUpdateAdgroupStatusRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzUpdateCampaignBudgetRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzUpdateCampaignFinishTimeRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzUpdateCampaignNameRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzUpdateCampaignOnlineStatusRequest;
import com.taobao.kepler.zuanzhan.network.request.ZzUpdateCampaignSpreadTypeRequest;
import com.taobao.kepler.zuanzhan.network.response.GetAdzoneBindOfflineTotalResponse;
import com.taobao.kepler.zuanzhan.network.response.GetAdzoneBindOfflineTotalResponseData;
import com.taobao.kepler.zuanzhan.network.response.GetAdzoneBindRealTimeTotalResponse;
import com.taobao.kepler.zuanzhan.network.response.GetAdzoneBindRealTimeTotalResponseData;
import com.taobao.kepler.zuanzhan.network.response.GetAdzoneBindRptDailyDataResponse;
import com.taobao.kepler.zuanzhan.network.response.GetAdzoneBindRptDailyDataResponseData;
import com.taobao.kepler.zuanzhan.network.response.GetAdzoneBindRptHourlyDataResponse;
import com.taobao.kepler.zuanzhan.network.response.GetAdzoneBindRptHourlyDataResponseData;
import com.taobao.kepler.zuanzhan.network.response.GetSuggestPriceRangeResponse;
import com.taobao.kepler.zuanzhan.network.response.GetSuggestPriceRangeResponseData;
import com.taobao.kepler.zuanzhan.network.response.GetSuggestPriceResponse;
import com.taobao.kepler.zuanzhan.network.response.GetSuggestPriceResponseData;
import com.taobao.kepler.zuanzhan.network.response.GetTargetAdzoneOfflineTotalResponse;
import com.taobao.kepler.zuanzhan.network.response.GetTargetAdzoneOfflineTotalResponseData;
import com.taobao.kepler.zuanzhan.network.response.GetTargetAdzoneRealTimeTotalResponse;
import com.taobao.kepler.zuanzhan.network.response.GetTargetAdzoneRealTimeTotalResponseData;
import com.taobao.kepler.zuanzhan.network.response.GetTargetAdzoneRptDailyDataResponse;
import com.taobao.kepler.zuanzhan.network.response.GetTargetAdzoneRptDailyDataResponseData;
import com.taobao.kepler.zuanzhan.network.response.GetTargetAdzoneRptHourlyDataResponse;
import com.taobao.kepler.zuanzhan.network.response.GetTargetAdzoneRptHourlyDataResponseData;
import com.taobao.kepler.zuanzhan.network.response.GetTargetOfflineTotalResponse;
import com.taobao.kepler.zuanzhan.network.response.GetTargetOfflineTotalResponseData;
import com.taobao.kepler.zuanzhan.network.response.GetTargetRealTimeTotalResponse;
import com.taobao.kepler.zuanzhan.network.response.GetTargetRealTimeTotalResponseData;
import com.taobao.kepler.zuanzhan.network.response.GetTargetRptDailyDataResponse;
import com.taobao.kepler.zuanzhan.network.response.GetTargetRptDailyDataResponseData;
import com.taobao.kepler.zuanzhan.network.response.GetTargetRptHourlyDataResponse;
import com.taobao.kepler.zuanzhan.network.response.GetTargetRptHourlyDataResponseData;
import com.taobao.kepler.zuanzhan.network.response.UpdateAdzonePriceResponse;
import com.taobao.kepler.zuanzhan.network.response.UpdateAdzonePriceResponseData;
import com.taobao.kepler.zuanzhan.network.response.UpdateCrowdPriceResponse;
import com.taobao.kepler.zuanzhan.network.response.UpdateCrowdPriceResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzDeleteCreativeResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzDeleteCreativeResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzFindCreativeRptDailyDataResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzFindCreativeRptDailyDataResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzFindCreativeRptHourlyDataResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzFindCreativeRptHourlyDataResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupByIdResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupByIdResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupOfflineTotalResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupOfflineTotalResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupRealTimeTotalResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupRealTimeTotalResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupRptDailyDataResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupRptDailyDataResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupRptHourlyDataResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzGetAdgroupRptHourlyDataResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignByIdResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignByIdResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignOfflineTotalResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignOfflineTotalResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignRealTimeTotalResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignRealTimeTotalResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignRptDailyDataResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignRptDailyDataResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignRptHourlyDataResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzGetCampaignRptHourlyDataResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzGetCreativeOfflineTotalResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzGetCreativeOfflineTotalResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzGetCreativeRealTimeTotalResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzGetCreativeRealTimeTotalResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzUpdateAdgroupAdboardFilterResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzUpdateAdgroupAdboardFilterResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzUpdateAdgroupIntelligentBidResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzUpdateAdgroupIntelligentBidResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzUpdateAdgroupNameResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzUpdateAdgroupNameResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzUpdateAdgroupStatusResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzUpdateAdgroupStatusResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzUpdateCampaignBudgetResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzUpdateCampaignBudgetResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzUpdateCampaignFinishTimeResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzUpdateCampaignFinishTimeResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzUpdateCampaignNameResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzUpdateCampaignNameResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzUpdateCampaignOnlineStatusResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzUpdateCampaignOnlineStatusResponseData;
import com.taobao.kepler.zuanzhan.network.response.ZzUpdateCampaignSpreadTypeResponse;
import com.taobao.kepler.zuanzhan.network.response.ZzUpdateCampaignSpreadTypeResponseData;
import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Observable;
import rx.Subscriber;

/**
 * Rx factories for the display-ads (zuanzhan) remote calls. Each one fills its request object and
 * sends it through KPRemoteBusiness when subscribed; the answer's data is emitted once, followed by
 * completion, and a failed or unreadable answer reaches onError with the server's message.
 */
public class ZzRxRequests {

    /**
     * The shared engine behind every factory. T is not checked against responseClass: the
     * factory's declared type must be what that response class's getData returns, or a
     * ClassCastException shows up downstream where the subscriber uses the value, not here. For
     * example, GetMessageDetailRequest declares InboxMessage, so GetMessageDetailResponse's data
     * has to be an InboxMessage. The request object is captured once and reused by every
     * subscription.
     */
    private static <T> Observable<T> request(final IMTOPDataObject request, final Class<? extends BaseOutDo> responseClass) {
        // Nothing is sent when the factory returns; the call starts inside subscribe, once per
        // subscriber.
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                // A fresh listener per subscription ties this call's answer to this subscriber
                // alone. No unsubscribe hook is registered, so an unsubscribed call still runs to
                // its end.
                KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
                    @Override
                    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                        // System errors take the same path as ordinary errors, including the
                        // unsubscribed check and the null-response guard.
                        onError(i, mtopResponse, o);
                    }

                    // Success from the remote layer still can end in onError, when the body can't
                    // be parsed.
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                        // An unsubscribed caller (a closed screen, a replaced request) hears nothing.
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        // The baseOutDo argument is ignored. Parsing the raw bytes into
                        // responseClass means the answer is read as the class this factory chose,
                        // whatever the remote layer produced.
                        BaseOutDo resp = MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(), responseClass);
                        // Unparsable bytes give null. That becomes onError with the server's
                        // return message instead of an empty item.
                        if (resp == null) {
                            subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
                            return;
                        }
                        // Only the data part is emitted. A null data is passed on as a null item,
                        // so subscribers meet null rather than an error.
                        subscriber.onNext((T) resp.getData());
                        // Completion right after the single item means a subscriber sees at most
                        // one value per subscription.
                        subscriber.onCompleted();
                    }

                    // Also reached through onSystemError, so the response can be missing on this
                    // path.
                    @Override
                    public void onError(int i, MtopResponse mtopResponse, Object o) {
                        if (subscriber.isUnsubscribed()) {
                            return;
                        }
                        // A missing response still ends the stream, with a Throwable whose message
                        // is null.
                        subscriber.onError(new Throwable(mtopResponse == null ? null : mtopResponse.getRetMsg()));
                    }
                }).startRequest();
            }
        });
    }

    /**
     * No arguments. Emits the summary data as parsed from FindMessageSummaryResponse.
     */
    public static Observable<FindMessageSummaryResponseData> FindMessageSummaryRequest() {
        final FindMessageSummaryRequest request = new FindMessageSummaryRequest();
        return request(request, FindMessageSummaryResponse.class);
    }
    /**
     * Both ids are sent as given. The item emitted is the InboxMessage itself, not a response-data
     * wrapper.
     */
    public static Observable<InboxMessage> GetMessageDetailRequest(long msgType, long msgId) {
        final GetMessageDetailRequest request = new GetMessageDetailRequest();
        request.setMsgType(msgType);
        request.setMsgId(msgId);
        return request(request, GetMessageDetailResponse.class);
    }
    /**
     * No arguments. The item emitted is AccountBalance, the data type of AccountInfoResponse.
     */
    public static Observable<AccountBalance> AccountInfoRequest() {
        final AccountInfoRequest request = new AccountInfoRequest();
        return request(request, AccountInfoResponse.class);
    }
    /**
     * No arguments. Emits the list response data.
     */
    public static Observable<FindLuckyMoneyListResponseData> FindLuckyMoneyListRequest() {
        final FindLuckyMoneyListRequest request = new FindLuckyMoneyListRequest();
        return request(request, FindLuckyMoneyListResponse.class);
    }
    /**
     * pageNo is a Long passed on unchanged, so null reaches the request. The two time strings are
     * not checked for format here.
     */
    public static Observable<FindLuckMoneyRecodesResponseData> FindLuckMoneyRecodesRequest(String startTimeStr, String endTimeStr, Long pageNo) {
        final FindLuckMoneyRecodesRequest request = new FindLuckMoneyRecodesRequest();
        request.setStartTimeStr(startTimeStr);
        request.setEndTimeStr(endTimeStr);
        request.setPageNo(pageNo);
        return request(request, FindLuckMoneyRecodesResponse.class);
    }
    /**
     * Write call that takes only the message type. Every subscription sends it again.
     */
    public static Observable<UpdateReadStatusBatchByTypeResponseData> UpdateReadStatusBatchByTypeRequest(long msgType) {
        final UpdateReadStatusBatchByTypeRequest request = new UpdateReadStatusBatchByTypeRequest();
        request.setMsgType(msgType);
        return request(request, UpdateReadStatusBatchByTypeResponse.class);
    }
    /**
     * The request class comes from the shared network package, but answers are parsed with
     * ZzFindPagedMessageListByTypeResponse.
     */
    public static Observable<ZzFindPagedMessageListByTypeResponseData> FindPagedMessageListByTypeRequest(long msgType, long pageNo) {
        final FindPagedMessageListByTypeRequest request = new FindPagedMessageListByTypeRequest();
        request.setMsgType(msgType);
        request.setPageNo(pageNo);
        return request(request, ZzFindPagedMessageListByTypeResponse.class);
    }
    /**
     * Same shape as the lucky-money records call, but pageNo is a primitive long here, so it can't
     * be null.
     */
    public static Observable<FindFinanceRecodesResponseData> FindFinanceRecodesRequest(String startTimeStr, String endTimeStr, long pageNo) {
        final FindFinanceRecodesRequest request = new FindFinanceRecodesRequest();
        request.setStartTimeStr(startTimeStr);
        request.setEndTimeStr(endTimeStr);
        request.setPageNo(pageNo);
        return request(request, FindFinanceRecodesResponse.class);
    }
    /**
     * No arguments. Emits the unread-count data.
     */
    public static Observable<CountUnReadMessageResponseData> CountUnReadMessageRequest() {
        final CountUnReadMessageRequest request = new CountUnReadMessageRequest();
        return request(request, CountUnReadMessageResponse.class);
    }
    /**
     * The only account total without a time range.
     */
    public static Observable<ZzGetAccountTotalResponseData> getAccountTotalRequest() {
        final ZzGetAccountTotalRequest request = new ZzGetAccountTotalRequest();
        return request(request, ZzGetAccountTotalResponse.class);
    }
    /**
     * Offline totals add effect and reportTimeType to the time range. All four are Long or String
     * and go in unchecked, nulls included.
     */
    public static Observable<ZzGetAccountOfflineTotalResponseData> getAccountOfflineTotalRequest(String startTimeStr, String endTimeStr, Long effect, Long reportTimeType) {
        final ZzGetAccountOfflineTotalRequest request = new ZzGetAccountOfflineTotalRequest();
        request.setStartTimeStr(startTimeStr);
        request.setEndTimeStr(endTimeStr);
        request.setEffect(effect);
        request.setReportTimeType(reportTimeType);
        return request(request, ZzGetAccountOfflineTotalResponse.class);
    }
    /**
     * Account hourly data puts field last, while the campaign, ad group, target and creative
     * hourly calls put it first. It takes no effect or reportTimeType.
     */
    public static Observable<ZzFindAccountRptHourlyDataResponseData> findAccountRptHourlyDataRequest(String startTimeStr, String endTimeStr, String field) {
        final ZzFindAccountRptHourlyDataRequest request = new ZzFindAccountRptHourlyDataRequest();
        request.setStartTimeStr(startTimeStr);
        request.setEndTimeStr(endTimeStr);
        request.setField(field);
        return request(request, ZzFindAccountRptHourlyDataResponse.class);
    }
    /**
     * Daily data takes the offline total's arguments plus field, again last in the account form.
     */
    public static Observable<ZzFindAccountRptDailyDataResponseData> findAccountRptDailyDataRequest(String startTimeStr, String endTimeStr, Long effect, Long reportTimeType, String field) {
        final ZzFindAccountRptDailyDataRequest request = new ZzFindAccountRptDailyDataRequest();
        request.setStartTimeStr(startTimeStr);
        request.setEndTimeStr(endTimeStr);
        request.setEffect(effect);
        request.setReportTimeType(reportTimeType);
        request.setField(field);
        return request(request, ZzFindAccountRptDailyDataResponse.class);
    }
    /**
     * Real-time totals take only the time range, no effect or reportTimeType.
     */
    public static Observable<ZzGetAccountRealTimeTotalResponseData> ZzGetAccountRealTimeTotalRequest(String startTimeStr, String endTimeStr) {
        final ZzGetAccountRealTimeTotalRequest request = new ZzGetAccountRealTimeTotalRequest();
        request.setStartTimeStr(startTimeStr);
        request.setEndTimeStr(endTimeStr);
        return request(request, ZzGetAccountRealTimeTotalResponse.class);
    }
    /**
     * From here the campaign, ad group and creative calls set the request's public fields directly
     * instead of calling setters.
     */
    public static Observable<ZzGetCampaignByIdResponseData> ZzGetCampaignByIdRequest(Long campaignId) {
        final ZzGetCampaignByIdRequest request = new ZzGetCampaignByIdRequest();
        request.campaignId = campaignId;
        return request(request, ZzGetCampaignByIdResponse.class);
    }
    /**
     * Write call. onlineStatus is an Integer sent as given; no value is checked here, and each
     * subscription repeats the update.
     */
    public static Observable<ZzUpdateCampaignOnlineStatusResponseData> ZzUpdateCampaignOnlineStatusRequest(Long campaignId, Integer onlineStatus) {
        final ZzUpdateCampaignOnlineStatusRequest request = new ZzUpdateCampaignOnlineStatusRequest();
        request.campaignId = campaignId;
        request.onlineStatus = onlineStatus;
        return request(request, ZzUpdateCampaignOnlineStatusResponse.class);
    }
    /**
     * The campaign's start and end go as two strings, unparsed, so their format is the caller's
     * concern.
     */
    public static Observable<ZzUpdateCampaignFinishTimeResponseData> ZzUpdateCampaignFinishTimeRequest(Long campaignId, String startTimeStr, String endTimeStr) {
        final ZzUpdateCampaignFinishTimeRequest request = new ZzUpdateCampaignFinishTimeRequest();
        request.campaignId = campaignId;
        request.startTimeStr = startTimeStr;
        request.endTimeStr = endTimeStr;
        return request(request, ZzUpdateCampaignFinishTimeResponse.class);
    }
    /**
     * Write call. spreadType is an Integer sent unchecked.
     */
    public static Observable<ZzUpdateCampaignSpreadTypeResponseData> ZzUpdateCampaignSpreadTypeRequest(Long campaignId, Integer spreadType) {
        final ZzUpdateCampaignSpreadTypeRequest request = new ZzUpdateCampaignSpreadTypeRequest();
        request.campaignId = campaignId;
        request.spreadType = spreadType;
        return request(request, ZzUpdateCampaignSpreadTypeResponse.class);
    }
    /**
     * Write call. The name is sent as given, with no trimming or length check here.
     */
    public static Observable<ZzUpdateCampaignNameResponseData> ZzUpdateCampaignNameRequest(Long campaignId, String name) {
        final ZzUpdateCampaignNameRequest request = new ZzUpdateCampaignNameRequest();
        request.campaignId = campaignId;
        request.name = name;
        return request(request, ZzUpdateCampaignNameResponse.class);
    }
    /**
     * budget is a Long sent unchanged. Zero, negatives or null reach the server as they are.
     */
    public static Observable<ZzUpdateCampaignBudgetResponseData> ZzUpdateCampaignBudgetRequest(Long campaignId, Long budget) {
        final ZzUpdateCampaignBudgetRequest request = new ZzUpdateCampaignBudgetRequest();
        request.campaignId = campaignId;
        request.budget = budget;
        return request(request, ZzUpdateCampaignBudgetResponse.class);
    }
    /**
     * Campaign real-time total: the campaign id plus the time range.
     */
    public static Observable<ZzGetCampaignRealTimeTotalResponseData> ZzGetCampaignRealTimeTotalRequest(Long campaignId, String startTimeStr, String endTimeStr) {
        final ZzGetCampaignRealTimeTotalRequest request = new ZzGetCampaignRealTimeTotalRequest();
        request.campaignId = campaignId;
        request.startTimeStr = startTimeStr;
        request.endTimeStr = endTimeStr;
        return request(request, ZzGetCampaignRealTimeTotalResponse.class);
    }
    /**
     * field leads the argument list here, then the campaign id and the time range.
     */
    public static Observable<ZzGetCampaignRptHourlyDataResponseData> ZzGetCampaignRptHourlyDataRequest(String field, Long campaignId, String startTimeStr, String endTimeStr) {
        final ZzGetCampaignRptHourlyDataRequest request = new ZzGetCampaignRptHourlyDataRequest();
        request.field = field;
        request.campaignId = campaignId;
        request.startTimeStr = startTimeStr;
        request.endTimeStr = endTimeStr;
        return request(request, ZzGetCampaignRptHourlyDataResponse.class);
    }
    /**
     * The account offline-total form with campaignId in front.
     */
    public static Observable<ZzGetCampaignOfflineTotalResponseData> ZzGetCampaignOfflineTotalRequest(Long campaignId, String startTimeStr, String endTimeStr, Long effect, Long reportTimeType) {
        final ZzGetCampaignOfflineTotalRequest request = new ZzGetCampaignOfflineTotalRequest();
        request.campaignId = campaignId;
        request.startTimeStr = startTimeStr;
        request.endTimeStr = endTimeStr;
        request.effect = effect;
        request.reportTimeType = reportTimeType;
        return request(request, ZzGetCampaignOfflineTotalResponse.class);
    }
    /**
     * The campaign offline-total arguments with field in front.
     */
    public static Observable<ZzGetCampaignRptDailyDataResponseData> ZzGetCampaignRptDailyDataRequest(String field, Long campaignId, String startTimeStr, String endTimeStr, Long effect, Long reportTimeType) {
        final ZzGetCampaignRptDailyDataRequest request = new ZzGetCampaignRptDailyDataRequest();
        request.field = field;
        request.campaignId = campaignId;
        request.startTimeStr = startTimeStr;
        request.endTimeStr = endTimeStr;
        request.effect = effect;
        request.reportTimeType = reportTimeType;
        return request(request, ZzGetCampaignRptDailyDataResponse.class);
    }
    /**
     * Argument order is adgroupId then campaignId, the reverse of the other ad group calls. Both
     * are Long, so swapped arguments compile and send the wrong ids.
     */
    public static Observable<ZzGetAdgroupByIdResponseData> ZzGetAdgroupByIdRequest(Long adgroupId, Long campaignId) {
        final ZzGetAdgroupByIdRequest request = new ZzGetAdgroupByIdRequest();
        request.adgroupId = adgroupId;
        request.campaignId = campaignId;
        return request(request, ZzGetAdgroupByIdResponse.class);
    }
    /**
     * campaignId comes first, then adgroupId, then the new status as an Integer.
     */
    public static Observable<ZzUpdateAdgroupStatusResponseData> ZzUpdateAdgroupStatusRequest(Long campaignId, Long adgroupId, Integer status) {
        final ZzUpdateAdgroupStatusRequest request = new ZzUpdateAdgroupStatusRequest();
        request.campaignId = campaignId;
        request.adgroupId = adgroupId;
        request.status = status;
        return request(request, ZzUpdateAdgroupStatusResponse.class);
    }
    /**
     * Write call. The new name is sent as given.
     */
    public static Observable<ZzUpdateAdgroupNameResponseData> ZzUpdateAdgroupNameRequest(Long campaignId, Long adgroupId, String name) {
        final ZzUpdateAdgroupNameRequest request = new ZzUpdateAdgroupNameRequest();
        request.campaignId = campaignId;
        request.adgroupId = adgroupId;
        request.name = name;
        return request(request, ZzUpdateAdgroupNameResponse.class);
    }
    /**
     * intelligentBid is an Integer sent as given; this class doesn't limit its values.
     */
    public static Observable<ZzUpdateAdgroupIntelligentBidResponseData> ZzUpdateAdgroupIntelligentBidRequest(Long campaignId, Long adgroupId, Integer intelligentBid) {
        final ZzUpdateAdgroupIntelligentBidRequest request = new ZzUpdateAdgroupIntelligentBidRequest();
        request.campaignId = campaignId;
        request.adgroupId = adgroupId;
        request.intelligentBid = intelligentBid;
        return request(request, ZzUpdateAdgroupIntelligentBidResponse.class);
    }
    /**
     * adboardFilter is an Integer sent as given, after the two ids.
     */
    public static Observable<ZzUpdateAdgroupAdboardFilterResponseData> ZzUpdateAdgroupAdboardFilterRequest(Long campaignId, Long adgroupId, Integer adboardFilter) {
        final ZzUpdateAdgroupAdboardFilterRequest request = new ZzUpdateAdgroupAdboardFilterRequest();
        request.campaignId = campaignId;
        request.adgroupId = adgroupId;
        request.adboardFilter = adboardFilter;
        return request(request, ZzUpdateAdgroupAdboardFilterResponse.class);
    }
    /**
     * Ad group real-time total: the campaign and ad group ids, then the time range.
     */
    public static Observable<ZzGetAdgroupRealTimeTotalResponseData> ZzGetAdgroupRealTimeTotalRequest(Long campaignId, Long adgroupId, String startTimeStr, String endTimeStr) {
        final ZzGetAdgroupRealTimeTotalRequest request = new ZzGetAdgroupRealTimeTotalRequest();
        request.campaignId = campaignId;
        request.adgroupId = adgroupId;
        request.startTimeStr = startTimeStr;
        request.endTimeStr = endTimeStr;
        return request(request, ZzGetAdgroupRealTimeTotalResponse.class);
    }
    /**
     * field first, then the two ids and the time range.
     */
    public static Observable<ZzGetAdgroupRptHourlyDataResponseData> ZzGetAdgroupRptHourlyDataRequest(String field, Long campaignId, Long adgroupId, String startTimeStr, String endTimeStr) {
        final ZzGetAdgroupRptHourlyDataRequest request = new ZzGetAdgroupRptHourlyDataRequest();
        request.field = field;
        request.campaignId = campaignId;
        request.adgroupId = adgroupId;
        request.startTimeStr = startTimeStr;
        request.endTimeStr = endTimeStr;
        return request(request, ZzGetAdgroupRptHourlyDataResponse.class);
    }
    /**
     * The campaign offline total with adgroupId added after campaignId.
     */
    public static Observable<ZzGetAdgroupOfflineTotalResponseData> ZzGetAdgroupOfflineTotalRequest(Long campaignId, Long adgroupId, String startTimeStr, String endTimeStr, Long effect, Long reportTimeType) {
        final ZzGetAdgroupOfflineTotalRequest request = new ZzGetAdgroupOfflineTotalRequest();
        request.campaignId = campaignId;
        request.adgroupId = adgroupId;
        request.startTimeStr = startTimeStr;
        request.endTimeStr = endTimeStr;
        request.effect = effect;
        request.reportTimeType = reportTimeType;
        return request(request, ZzGetAdgroupOfflineTotalResponse.class);
    }
    /**
     * The longest ad group form: field, both ids, the time range, effect and reportTimeType.
     */
    public static Observable<ZzGetAdgroupRptDailyDataResponseData> ZzGetAdgroupRptDailyDataRequest(String field, Long campaignId, Long adgroupId, String startTimeStr, String endTimeStr, Long effect, Long reportTimeType) {
        final ZzGetAdgroupRptDailyDataRequest request = new ZzGetAdgroupRptDailyDataRequest();
        request.field = field;
        request.campaignId = campaignId;
        request.adgroupId = adgroupId;
        request.startTimeStr = startTimeStr;
        request.endTimeStr = endTimeStr;
        request.effect = effect;
        request.reportTimeType = reportTimeType;
        return request(request, ZzGetAdgroupRptDailyDataResponse.class);
    }
    /**
     * Ad-zone-bound calls go through setters and add adzoneId after adgroupId.
     */
    public static Observable<GetAdzoneBindRealTimeTotalResponseData> GetAdzoneBindRealTimeTotalRequest(Long campaignId, Long adgroupId, Long adzoneId, String startTimeStr, String endTimeStr) {
        final GetAdzoneBindRealTimeTotalRequest request = new GetAdzoneBindRealTimeTotalRequest();
        request.setCampaignId(campaignId);
        request.setAdgroupId(adgroupId);
        request.setAdzoneId(adzoneId);
        request.setStartTimeStr(startTimeStr);
        request.setEndTimeStr(endTimeStr);
        return request(request, GetAdzoneBindRealTimeTotalResponse.class);
    }
    /**
     * field first, then the three ids and the time range.
     */
    public static Observable<GetAdzoneBindRptHourlyDataResponseData> GetAdzoneBindRptHourlyDataRequest(String field, Long campaignId, Long adgroupId, Long adzoneId, String startTimeStr, String endTimeStr) {
        final GetAdzoneBindRptHourlyDataRequest request = new GetAdzoneBindRptHourlyDataRequest();
        request.setField(field);
        request.setCampaignId(campaignId);
        request.setAdgroupId(adgroupId);
        request.setAdzoneId(adzoneId);
        request.setStartTimeStr(startTimeStr);
        request.setEndTimeStr(endTimeStr);
        return request(request, GetAdzoneBindRptHourlyDataResponse.class);
    }
    /**
     * The ad-zone-bound real-time arguments plus effect and reportTimeType.
     */
    public static Observable<GetAdzoneBindOfflineTotalResponseData> GetAdzoneBindOfflineTotalRequest(Long campaignId, Long adgroupId, Long adzoneId, String startTimeStr, String endTimeStr, Long effect, Long reportTimeType) {
        final GetAdzoneBindOfflineTotalRequest request = new GetAdzoneBindOfflineTotalRequest();
        request.setCampaignId(campaignId);
        request.setAdgroupId(adgroupId);
        request.setAdzoneId(adzoneId);
        request.setStartTimeStr(startTimeStr);
        request.setEndTimeStr(endTimeStr);
        request.setEffect(effect);
        request.setReportTimeType(reportTimeType);
        return request(request, GetAdzoneBindOfflineTotalResponse.class);
    }
    /**
     * The offline-total arguments with field in front.
     */
    public static Observable<GetAdzoneBindRptDailyDataResponseData> GetAdzoneBindRptDailyDataRequest(String field, Long campaignId, Long adgroupId, Long adzoneId, String startTimeStr, String endTimeStr, Long effect, Long reportTimeType) {
        final GetAdzoneBindRptDailyDataRequest request = new GetAdzoneBindRptDailyDataRequest();
        request.setField(field);
        request.setCampaignId(campaignId);
        request.setAdgroupId(adgroupId);
        request.setAdzoneId(adzoneId);
        request.setStartTimeStr(startTimeStr);
        request.setEndTimeStr(endTimeStr);
        request.setEffect(effect);
        request.setReportTimeType(reportTimeType);
        return request(request, GetAdzoneBindRptDailyDataResponse.class);
    }
    /**
     * Target calls mirror the ad-zone-bound ones, with targetId where adzoneId was.
     */
    public static Observable<GetTargetRealTimeTotalResponseData> GetTargetRealTimeTotalRequest(Long campaignId, Long adgroupId, Long targetId, String startTimeStr, String endTimeStr) {
        final GetTargetRealTimeTotalRequest request = new GetTargetRealTimeTotalRequest();
        request.setCampaignId(campaignId);
        request.setAdgroupId(adgroupId);
        request.setTargetId(targetId);
        request.setStartTimeStr(startTimeStr);
        request.setEndTimeStr(endTimeStr);
        return request(request, GetTargetRealTimeTotalResponse.class);
    }
    /**
     * field first, then the three ids and the time range.
     */
    public static Observable<GetTargetRptHourlyDataResponseData> GetTargetRptHourlyDataRequest(String field, Long campaignId, Long adgroupId, Long targetId, String startTimeStr, String endTimeStr) {
        final GetTargetRptHourlyDataRequest request = new GetTargetRptHourlyDataRequest();
        request.setField(field);
        request.setCampaignId(campaignId);
        request.setAdgroupId(adgroupId);
        request.setTargetId(targetId);
        request.setStartTimeStr(startTimeStr);
        request.setEndTimeStr(endTimeStr);
        return request(request, GetTargetRptHourlyDataResponse.class);
    }
    /**
     * Adds effect and reportTimeType to the target real-time arguments.
     */
    public static Observable<GetTargetOfflineTotalResponseData> GetTargetOfflineTotalRequest(Long campaignId, Long adgroupId, Long targetId, String startTimeStr, String endTimeStr, Long effect, Long reportTimeType) {
        final GetTargetOfflineTotalRequest request = new GetTargetOfflineTotalRequest();
        request.setCampaignId(campaignId);
        request.setAdgroupId(adgroupId);
        request.setTargetId(targetId);
        request.setStartTimeStr(startTimeStr);
        request.setEndTimeStr(endTimeStr);
        request.setEffect(effect);
        request.setReportTimeType(reportTimeType);
        return request(request, GetTargetOfflineTotalResponse.class);
    }
    /**
     * The target offline-total arguments with field in front.
     */
    public static Observable<GetTargetRptDailyDataResponseData> GetTargetRptDailyDataRequest(String field, Long campaignId, Long adgroupId, Long targetId, String startTimeStr, String endTimeStr, Long effect, Long reportTimeType) {
        final GetTargetRptDailyDataRequest request = new GetTargetRptDailyDataRequest();
        request.setField(field);
        request.setCampaignId(campaignId);
        request.setAdgroupId(adgroupId);
        request.setTargetId(targetId);
        request.setStartTimeStr(startTimeStr);
        request.setEndTimeStr(endTimeStr);
        request.setEffect(effect);
        request.setReportTimeType(reportTimeType);
        return request(request, GetTargetRptDailyDataResponse.class);
    }
    /**
     * Takes both adzoneId and targetId, ad zone first. Both are Long, so a swap compiles silently.
     */
    public static Observable<GetTargetAdzoneRealTimeTotalResponseData> GetTargetAdzoneRealTimeTotalRequest(Long campaignId, Long adgroupId, Long adzoneId, Long targetId, String startTimeStr, String endTimeStr) {
        final GetTargetAdzoneRealTimeTotalRequest request = new GetTargetAdzoneRealTimeTotalRequest();
        request.setCampaignId(campaignId);
        request.setAdgroupId(adgroupId);
        request.setAdzoneId(adzoneId);
        request.setTargetId(targetId);
        request.setStartTimeStr(startTimeStr);
        request.setEndTimeStr(endTimeStr);
        return request(request, GetTargetAdzoneRealTimeTotalResponse.class);
    }
    /**
     * field first, then four ids and the time range.
     */
    public static Observable<GetTargetAdzoneRptHourlyDataResponseData> GetTargetAdzoneRptHourlyDataRequest(String field, Long campaignId, Long adgroupId, Long adzoneId, Long targetId, String startTimeStr, String endTimeStr) {
        final GetTargetAdzoneRptHourlyDataRequest request = new GetTargetAdzoneRptHourlyDataRequest();
        request.setField(field);
        request.setCampaignId(campaignId);
        request.setAdgroupId(adgroupId);
        request.setAdzoneId(adzoneId);
        request.setTargetId(targetId);
        request.setStartTimeStr(startTimeStr);
        request.setEndTimeStr(endTimeStr);
        return request(request, GetTargetAdzoneRptHourlyDataResponse.class);
    }
    /**
     * Adds effect and reportTimeType to the target and ad zone real-time arguments.
     */
    public static Observable<GetTargetAdzoneOfflineTotalResponseData> GetTargetAdzoneOfflineTotalRequest(Long campaignId, Long adgroupId, Long adzoneId, Long targetId, String startTimeStr, String endTimeStr, Long effect, Long reportTimeType) {
        final GetTargetAdzoneOfflineTotalRequest request = new GetTargetAdzoneOfflineTotalRequest();
        request.setCampaignId(campaignId);
        request.setAdgroupId(adgroupId);
        request.setAdzoneId(adzoneId);
        request.setTargetId(targetId);
        request.setStartTimeStr(startTimeStr);
        request.setEndTimeStr(endTimeStr);
        request.setEffect(effect);
        request.setReportTimeType(reportTimeType);
        return request(request, GetTargetAdzoneOfflineTotalResponse.class);
    }
    /**
     * The widest call here: field, four ids, the time range, effect and reportTimeType, nine
     * arguments in all.
     */
    public static Observable<GetTargetAdzoneRptDailyDataResponseData> GetTargetAdzoneRptDailyDataRequest(String field, Long campaignId, Long adgroupId, Long adzoneId, Long targetId, String startTimeStr, String endTimeStr, Long effect, Long reportTimeType) {
        final GetTargetAdzoneRptDailyDataRequest request = new GetTargetAdzoneRptDailyDataRequest();
        request.setField(field);
        request.setCampaignId(campaignId);
        request.setAdgroupId(adgroupId);
        request.setAdzoneId(adzoneId);
        request.setTargetId(targetId);
        request.setStartTimeStr(startTimeStr);
        request.setEndTimeStr(endTimeStr);
        request.setEffect(effect);
        request.setReportTimeType(reportTimeType);
        return request(request, GetTargetAdzoneRptDailyDataResponse.class);
    }
    /**
     * Here crowdId follows adzoneId, while the two price updates below take crowdId before
     * adzoneId.
     */
    public static Observable<GetSuggestPriceResponseData> GetSuggestPriceRequest(Long campaignId, Long adgroupId, Long adzoneId, Long crowdId, Integer crowdType) {
        final GetSuggestPriceRequest request = new GetSuggestPriceRequest();
        request.setCampaignId(campaignId);
        request.setAdgroupId(adgroupId);
        request.setAdzoneId(adzoneId);
        request.setCrowdId(crowdId);
        request.setCrowdType(crowdType);
        return request(request, GetSuggestPriceResponse.class);
    }
    /**
     * Same arguments as GetSuggestPriceRequest; only the request and response classes differ.
     */
    public static Observable<GetSuggestPriceRangeResponseData> GetSuggestPriceRangeRequest(Long campaignId, Long adgroupId, Long adzoneId, Long crowdId, Integer crowdType) {
        final GetSuggestPriceRangeRequest request = new GetSuggestPriceRangeRequest();
        request.setCampaignId(campaignId);
        request.setAdgroupId(adgroupId);
        request.setAdzoneId(adzoneId);
        request.setCrowdId(crowdId);
        request.setCrowdType(crowdType);
        return request(request, GetSuggestPriceRangeResponse.class);
    }
    /**
     * Order is campaignId, adgroupId, crowdId, adzoneId, crowdType, priceType, customizePrice.
     * customizePrice is a String sent as typed, so any number format is the caller's concern.
     */
    public static Observable<UpdateCrowdPriceResponseData> UpdateCrowdPriceRequest(Long campaignId, Long adgroupId, Long crowdId, Long adzoneId, Integer crowdType, Long priceType, String customizePrice) {
        final UpdateCrowdPriceRequest request = new UpdateCrowdPriceRequest();
        request.setCampaignId(campaignId);
        request.setAdgroupId(adgroupId);
        request.setCrowdId(crowdId);
        request.setAdzoneId(adzoneId);
        request.setCrowdType(crowdType);
        request.setPriceType(priceType);
        request.setCustomizePrice(customizePrice);
        return request(request, UpdateCrowdPriceResponse.class);
    }
    /**
     * Same argument list and order as the crowd price update, sent as an ad zone price update.
     */
    public static Observable<UpdateAdzonePriceResponseData> UpdateAdzonePriceRequest(Long campaignId, Long adgroupId, Long crowdId, Long adzoneId, Integer crowdType, Long priceType, String customizePrice) {
        final UpdateAdzonePriceRequest request = new UpdateAdzonePriceRequest();
        request.setCampaignId(campaignId);
        request.setAdgroupId(adgroupId);
        request.setCrowdId(crowdId);
        request.setAdzoneId(adzoneId);
        request.setCrowdType(crowdType);
        request.setPriceType(priceType);
        request.setCustomizePrice(customizePrice);
        return request(request, UpdateAdzonePriceResponse.class);
    }
    /**
     * Copies the caller's list, so later edits to it don't reach the request. A null list throws
     * NullPointerException here, when the factory is called, not on subscribe.
     */
    public static Observable<ZzDeleteCreativeResponseData> ZzDeleteCreativeRequest(List<?> creativeDTOList) {
        final ZzDeleteCreativeRequest request = new ZzDeleteCreativeRequest();
        request.creativeDTOList = new ArrayList<Object>(creativeDTOList);
        return request(request, ZzDeleteCreativeResponse.class);
    }
    /**
     * Creative calls follow the ad group pattern, with creativeId after adgroupId.
     */
    public static Observable<ZzGetCreativeRealTimeTotalResponseData> ZzGetCreativeRealTimeTotalRequest(Long campaignId, Long adgroupId, Long creativeId, String startTimeStr, String endTimeStr) {
        final ZzGetCreativeRealTimeTotalRequest request = new ZzGetCreativeRealTimeTotalRequest();
        request.campaignId = campaignId;
        request.adgroupId = adgroupId;
        request.creativeId = creativeId;
        request.startTimeStr = startTimeStr;
        request.endTimeStr = endTimeStr;
        return request(request, ZzGetCreativeRealTimeTotalResponse.class);
    }
    /**
     * field first, then three ids and the time range.
     */
    public static Observable<ZzFindCreativeRptHourlyDataResponseData> ZzFindCreativeRptHourlyDataRequest(String field, Long campaignId, Long adgroupId, Long creativeId, String startTimeStr, String endTimeStr) {
        final ZzFindCreativeRptHourlyDataRequest request = new ZzFindCreativeRptHourlyDataRequest();
        request.field = field;
        request.campaignId = campaignId;
        request.adgroupId = adgroupId;
        request.creativeId = creativeId;
        request.startTimeStr = startTimeStr;
        request.endTimeStr = endTimeStr;
        return request(request, ZzFindCreativeRptHourlyDataResponse.class);
    }
    /**
     * Adds effect and reportTimeType to the creative real-time arguments.
     */
    public static Observable<ZzGetCreativeOfflineTotalResponseData> ZzGetCreativeOfflineTotalRequest(Long campaignId, Long adgroupId, Long creativeId, String startTimeStr, String endTimeStr, Long effect, Long reportTimeType) {
        final ZzGetCreativeOfflineTotalRequest request = new ZzGetCreativeOfflineTotalRequest();
        request.campaignId = campaignId;
        request.adgroupId = adgroupId;
        request.creativeId = creativeId;
        request.startTimeStr = startTimeStr;
        request.endTimeStr = endTimeStr;
        request.effect = effect;
        request.reportTimeType = reportTimeType;
        return request(request, ZzGetCreativeOfflineTotalResponse.class);
    }
    /**
     * The creative offline-total arguments with field in front.
     */
    public static Observable<ZzFindCreativeRptDailyDataResponseData> ZzFindCreativeRptDailyDataRequest(String field, Long campaignId, Long adgroupId, Long creativeId, String startTimeStr, String endTimeStr, Long effect, Long reportTimeType) {
        final ZzFindCreativeRptDailyDataRequest request = new ZzFindCreativeRptDailyDataRequest();
        request.field = field;
        request.campaignId = campaignId;
        request.adgroupId = adgroupId;
        request.creativeId = creativeId;
        request.startTimeStr = startTimeStr;
        request.endTimeStr = endTimeStr;
        request.effect = effect;
        request.reportTimeType = reportTimeType;
        return request(request, ZzFindCreativeRptDailyDataResponse.class);
    }
}
