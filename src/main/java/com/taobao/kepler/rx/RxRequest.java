/*
 * Turns arguments into Mtop request objects and wraps each one in an RxJava 1 Observable. Each
 * static method builds and fills its request when it is called, then passes it to a dedicated
 * OnSubscribe class through Observable.create, which runs that OnSubscribe on every subscribe.
 * Some methods emit a typed data object or map; most emit the raw MtopResponse. The class keeps no
 * fields, so calls share no state. Because request fields are set at call time, an Observable kept
 * and subscribed later still carries the values from when it was built.
 */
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
 * Static factory with no state: each method builds a new request and a new OnSubscribe per call,
 * so two calls with the same arguments give independent Observables.
 */
public class RxRequest {
    /**
     * No request object is built here; the raw trainingId goes straight to the source, unlike most
     * methods below, which fill a request first.
     */
    public static Observable<FindrelationtraininglistbyoriginidResponseData> FindrelationtraininglistbyoriginidRequest(final long trainingId){
        return Observable.create(new RelationTrainingListSource(trainingId));
    }

    /**
     * Like the method above, only the id is handed over; the Observable emits the training DTO
     * itself rather than a response-data wrapper.
     */
    public static Observable<MTrainingDTO> MtopKeplerTrainingserviceGettrainingdetailbyidRequest(final long trainingId){
        return Observable.create(new TrainingSource(trainingId));
    }


    public static Observable<GetCampaignByIdResponseData> GetCampaignByIdRequest(final long campaignId) {
        // The campaignId is copied into the request now, so later changes to the caller's variable
        // cannot affect this Observable.
        final GetCampaignByIdRequest request = new GetCampaignByIdRequest();
        request.campaignId = campaignId;

        return Observable.create(new CampaignByIdSource(request));
    }

    public static Observable<GetAdgroupByIdResponseData> GetAdgroupByIdRequest(final long adgroupId) {
        final GetAdgroupByIdRequest request = new GetAdgroupByIdRequest();
        request.adgroupId = adgroupId;

        return Observable.create(new AdgroupByIdSource(request));
    }

    public static Observable<MtopResponse> UpdateCampaignPlatformRequest(final long campaignId
                                                                        ,final long mobilePlatform
                                                                        ,final long discount) {
        final UpdateCampaignPlatformRequest request = new UpdateCampaignPlatformRequest();
        request.campaignId = campaignId;
        // computerPlatform is always 1L whatever the caller passes; only campaignId,
        // mobilePlatform and discount come from the arguments.
        request.computerPlatform = 1L;
        request.mobilePlatform = mobilePlatform;
        request.discount = discount;

        return Observable.create(new MtopResponseSourceAlpha(request));
    }



    public static Observable<MtopResponse> updateCampaignName(final long campaignId
            ,final String name) {
        final UpdateCampaignNameRequest_V2 request = new UpdateCampaignNameRequest_V2();
        request.campaignId = campaignId;
        // The name is assigned unchanged, with no empty check, unlike the string fields in
        // UpdateAdgroupRequest below.
        request.name = name;

        return Observable.create(new MtopResponseSourceDelta(request));
    }





    public static Observable<MtopResponse> UpdateBudgetV2Request(final Long campaignId
                                                                ,final Long budget
                                                                ,final Integer smooth
                                                                ,final Integer isSetBudget) {
        final UpdateBudgetV2Request request = new UpdateBudgetV2Request();
        request.campaignId = campaignId;
        // Only budget is converted through ValueParser.parserLong; campaignId, smooth and
        // isSetBudget are boxed arguments assigned directly.
        request.budget = ValueParser.parserLong(budget);
        request.smooth = smooth;
        request.isSetBudget = isSetBudget;

        return Observable.create(new MtopResponseSourceEpsilon(request));
    }

    public static Observable<MtopResponse> UpdateBudgetRequest(final long campaignId, final long budget) {
        // dataResponse holds the request being built, not a response; the same naming recurs in
        // the next two methods.
        final UpdateBudgetRequest dataResponse = new UpdateBudgetRequest();
        dataResponse.campaignId = campaignId;
        dataResponse.budget = budget;

        return Observable.create(new MtopResponseSourceEta(dataResponse));
    }




    public static Observable<MtopResponse> UpdateCampaignPlatformStatusRequest(final long campaignId
                                                                              ,final String platform
                                                                              ,final long platformStatus) {
        final UpdateCampaignPlatformStatusRequest dataResponse = new UpdateCampaignPlatformStatusRequest();
        dataResponse.campaignId = campaignId;
        // The platform string is passed through as given; nothing here checks its value.
        dataResponse.platform = platform;
        dataResponse.platformStatus = platformStatus;

        return Observable.create(new MtopResponseSourceIota(dataResponse));
    }



    public static Observable<MtopResponse> UpdateCampaignOnlineStatusRequest(final long campaignId
                                                                            ,final int onlineStatus
    ) {
        final UpdateCampaignOnlineStatusRequest dataResponse = new UpdateCampaignOnlineStatusRequest();
        dataResponse.campaignId = campaignId;
        // onlineStatus is a plain int, while the adgroup variant below takes a boxed Integer.
        dataResponse.onlineStatus = onlineStatus;

        return Observable.create(new MtopResponseSourceBeta(dataResponse));
    }



    public static Observable<MtopResponse> loadBannerDataRequest() {
        // No fields are set, so the request goes out with whatever defaults GetActivityInfoRequest
        // has.
        final GetActivityInfoRequest req = new GetActivityInfoRequest();
        return Observable.create(new MtopResponseSourceGamma(req));
    }

    public static Observable<MtopResponse> UpdateAdgroupOnlineStatusRequest(final Long adgroupId, final Integer onlineStatus
    ) {
        final UpdateAdgroupOnlineStatusNoLimitRequest request = new UpdateAdgroupOnlineStatusNoLimitRequest();
        // Both values are boxed and assigned directly, with no conversion through ValueParser.
        request.adgroupId = adgroupId;
        request.onlineStatus = onlineStatus;

        return Observable.create(new MtopResponseSourceZeta(request));
    }



    public static Observable<MtopResponse> UpdateAdgroupRequest(final Long adgroupId
                                                                ,final String bidPrice
                                                                ,final String discount
    ) {
        final UpdateAdgroupRequest request = new UpdateAdgroupRequest();
        // adgroupId passes through ValueParser.parserLong even though it is already a Long.
        request.adgroupId = ValueParser.parserLong(adgroupId);
        // TextUtils.isEmpty is true for both null and "", so an empty price leaves the request
        // field at its default. For example, bidPrice "1.5" with discount null sets only bidPrice,
        // parsed as a double.
        if (!TextUtils.isEmpty(bidPrice)) {
            request.bidPrice = ValueParser.parserDouble(bidPrice);
        }
        // discount is parsed as a long, not a double. A caller passing a fractional string depends
        // on how ValueParser.parserLong treats it.
        if (!TextUtils.isEmpty(discount)) {
            request.discount = ValueParser.parserLong(discount);
        }

        return Observable.create(new MtopResponseSourceTheta(request));
    }



    public static Observable<MtopResponse> UpdateKeywordPriceV2Request(final long adgroupId
            ,final long keywordId
            ,final String platform
            ,final double bidPrice
            ,final long isDefaultPrice) {
        // Every argument is copied as given; isDefaultPrice is a long here, not a boolean.
        final UpdateKeywordPriceV2Request request = new UpdateKeywordPriceV2Request();
        request.adgroupId = adgroupId;
        request.keywordId = keywordId;
        request.bidPrice = bidPrice;
        request.isDefaultPrice = isDefaultPrice;
        request.platform = platform;

        return Observable.create(new MtopResponseSourceKappa(request));
    }


    public static Observable<GetWarningSwitchResponseData> GetWarningSwitchRequest() {
        // The request has no parameters and the Observable emits the parsed switch data rather
        // than the raw response.
        final GetWarningSwitchRequest request = new GetWarningSwitchRequest();
        return Observable.create(new GetWarningSwitchSource(request));
    }

    /**
     * The argument order is keywordId, matchScope, adgroupId, which differs from
     * UpdateKeywordPriceV2Request where adgroupId comes first. Callers must match this order,
     * since all three are longs and a swap would still compile.
     */
    public static Observable<MtopResponse> UpdatekeywordRequest(final long keywordId, final long matchScope, final long adgroupId) {
        final UpdatekeywordRequest request = new UpdatekeywordRequest();
        request.keywordId = keywordId;
        request.matchScope = matchScope;
        request.adgroupId = adgroupId;



        return Observable.create(new MtopResponseSourceLambda(request));
    }

    /**
     * The caller builds and supplies the whole request; this method sets no field on it.
     */
    public static Observable<FindKeywordSuggestPriceResponseData> FindKeywordSuggestPriceRequest(final FindKeywordSuggestPriceRequest request) {
        return Observable.create(new KeywordSuggestPriceSource(request));
    }

    public static Observable<FindhelpitemconfigResponseData> FindhelpitemconfigRequest(String... keys) {
        final FindhelpitemconfigRequest request = new FindhelpitemconfigRequest();
        // With no keys, varargs gives an empty array, not null; the list then comes from
        // ArraysUtils.asList.
        request.configKeyList = ArraysUtils.asList(keys);

        return Observable.create(new HelpItemConfigSource(request));
    }

    /**
     * The result map is keyed by String even though the ids are passed as Long.
     */
    public static Observable<Map<String,FindAdgroupKeywordCountByCampaignIdListResponseData>>
    FindAdgroupKeywordCountByCampaignIdListRequest(Long... campaignIds) {
        final FindAdgroupKeywordCountByCampaignIdListRequest request = new FindAdgroupKeywordCountByCampaignIdListRequest();
        // Arrays.asList gives a fixed-size list backed by the varargs array. An explicit null
        // array passed as the varargs argument makes Arrays.asList throw at call time, before any
        // Observable exists.
        request.campaignIdList = Arrays.asList(campaignIds);

        return Observable.create(new CampaignKeywordCountSource(request));
    }

    public static Observable<Map<String,String>>
    GetKeywordCountByAdgroupIdListRequest(String... adgroupIds) {
        final GetKeywordCountByAdgroupIdListRequest request = new GetKeywordCountByAdgroupIdListRequest();
        // Adgroup ids travel as strings here, unlike the Long campaign ids in the method above.
        request.adgroupIdList = Arrays.asList(adgroupIds);

        return Observable.create(new StringMapSource(request));
    }

    public static Observable<MtopKeplerAccountserviceCampsigninResponseData> signInRequest(long applyId) {
        final AccountserviceCampsigninRequest accountserviceCampsigninRequest = new AccountserviceCampsigninRequest();
        // applyId is set through a setter, unlike the public-field assignments used by most
        // requests in this class.
        accountserviceCampsigninRequest.setApplyId(applyId);
        // Observable.create still sends the request only on subscription. The
        // request object was built before it, so every subscription shares it.
        return Observable.create(SigninOnSubscribe.create(accountserviceCampsigninRequest));
    }



    public static Observable<MtopResponse> deleteAdgroupBatch(final long campaignId
                                                             ,final long adgroupId) {
        final DeleteAdgroupBatchRequest request = new DeleteAdgroupBatchRequest();
        request.campaignId = campaignId;
        // The batch endpoint is used for a single adgroup: adgroupId 42 gives adgroupIdList [42],
        // a new mutable list owned by this request.
        request.adgroupIdList =new ArrayList<>();
        request.adgroupIdList.add(adgroupId);

        return Observable.create(new MtopResponseSourceMu(request));
    }


    /**
     * The parameter is named addAdgroupIdList but holds the delete list when isAdd is false.
     */
    public static Observable<MtopResponse> ConcernAdgroupRequest(final boolean isAdd, final ArrayList<String> addAdgroupIdList) {
        final ConcernAdgroupRequest request = new ConcernAdgroupRequest();
        // The given list goes to exactly one of the two fields and the other gets a new empty
        // list, so neither is left unset. For example, isAdd false with ["7"] gives add [] and
        // delete ["7"].
        if (isAdd) {
            request.addAdgroupIdList = addAdgroupIdList;
            request.delAdgroupIdList = new ArrayList<>();
        } else {
            request.addAdgroupIdList = new ArrayList<>();
            request.delAdgroupIdList = addAdgroupIdList;
        }

        return Observable.create(new MtopResponseSourceNu(request));
    }

    public static Observable<MtopResponse> getUnReadMessageRequest() {
        // No request object is built; the source is created without arguments.
        return Observable.create(new MtopResponseSourceXi());
    }
    public static Observable<MtopResponse> getCampaignWarningCountRequest() {
        // Same shape as the unread-message call: no request object and no arguments.
        return Observable.create(new MtopResponseSourceOmicron());
    }


    /**
     * The platform is fixed to "android". The request is built once and held by its OnSubscribe, so
     * every subscription reuses it. Failures are handled by RxRemoteListener.
     */
    public static Observable<GetaccounttotalResponseData> GetaccounttotalRequest() {
        GetaccounttotalRequest request = new GetaccounttotalRequest();
        request.setPlatform("android");
        return Observable.create(AccountTotalOnSubscribe.create(request));
    }

    public static Observable<MtopResponse> getlectordetailbyidRequest(final Long lectorId
            ,final Long userId) {
        final GetlectordetailbyidAndUseridRequest request = new GetlectordetailbyidAndUseridRequest();
        // Both ids are boxed and assigned directly.
        request.lectorId = lectorId;
        request.userId = userId;

        return Observable.create(new MtopResponseSourcePi(request));
    }


    public static Observable<MtopResponse> findtrainingofunstartlistbylectoridRequest(final long lectorId) {
        final FindtrainingofunstartlistbylectoridRequest request = new FindtrainingofunstartlistbylectoridRequest();
        // Only the lector id is sent; there is no paging here, unlike the history query below.
        request.lectorId = lectorId;

        return Observable.create(new MtopResponseSourceRho(request));
    }



    public static Observable<MtopResponse> findhistorytrainingbylectoridRequest(final long lectorId
            ,final long pageNo) {
        final FindhistorytrainingbylectoridRequest request = new FindhistorytrainingbylectoridRequest();
        request.lectorId = lectorId;
        // pageNo is passed unchecked; this method enforces no range.
        request.pageNo = pageNo;

        return Observable.create(new MtopResponseSourceSigma(request));
    }



    public static Observable<MtopResponse> lectorFollowRequest(final long lectorId) {
        final LectorFollowRequest request = new LectorFollowRequest();
        // Follow and cancel-follow build their requests the same way and differ only in request
        // type and source class.
        request.lectorId = lectorId;

        return Observable.create(new MtopResponseSourceTau(request));
    }


    public static Observable<MtopResponse> lectorCancelfollowRequest(final long lectorId) {
        final LectorCancelfollowRequest request = new LectorCancelfollowRequest();
        request.lectorId = lectorId;

        return Observable.create(new MtopResponseSourceUpsilon(request));
    }

    public static Observable<MtopResponse> getcoursedetailbyidRequest(final long courseId) {
        final GetcoursedetailbyidRequest request = new GetcoursedetailbyidRequest();
        // Only courseId is set on the request.
        request.courseId = courseId;

        return Observable.create(new MtopResponseSourcePhi(request));
    }

    public static Observable<MtopResponse> getClientMudpUpdateRequest() {
        MtopClientMudpUpdateRequest request = new MtopClientMudpUpdateRequest();
        // Identifier, apiLevel 14L and joinBeta true are fixed values. Only the app version comes
        // from the running app.
        request.setIdentifier("kepler4android");
        // AppUtil.trimAppVersion() runs when this method is called, not when the Observable is
        // subscribed.
        request.setAppVersion(AppUtil.trimAppVersion());
        request.setApiLevel(14L);
        request.setJoinBeta(true);

        return Observable.create(new MtopResponseSourceChi(request));
    }

    public static Observable<GetOwnerAndAgentInfoResponseData> getOwnerAndAgentInfoRequest() {
        // The request is sent with no fields set; the OnSubscribe emits the parsed owner and agent
        // data.
        GetOwnerAndAgentInfoRequest request = new GetOwnerAndAgentInfoRequest();
        return Observable.create(OwnerAgentOnSubscribe.create(request));
    }

    public static Observable<FindrelationcourselistResponseData> FindrelationcourselistRequest(final Long courseId) {
        FindrelationcourselistRequest request = new FindrelationcourselistRequest();
        // courseId is a boxed Long assigned directly; the Observable emits the parsed
        // related-course data.
        request.courseId = courseId;
        return Observable.create(RelationCourseOnSubscribe.create(request));
    }
}
