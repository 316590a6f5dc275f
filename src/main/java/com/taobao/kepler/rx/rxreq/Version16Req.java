/*
 * Builds lazy RxJava Observables for survey, weekly-report, hot-training and paged item requests.
 * Each static method fills a request object from its arguments, skipping or gating some fields,
 * and wraps it in an OnSubscribe given to Observable.create. RxJava 1 invokes that OnSubscribe
 * only when a subscriber subscribes. Overloads without a boolean pass true to the boolean variant.
 * Each returned Observable keeps one request instance, and every subscription to it shares that
 * instance.
 */
package com.taobao.kepler.rx.rxreq;

import android.text.TextUtils;

import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.model.MAccountWeeklyReportDTO;
import com.taobao.kepler.network.request.DosurveyRequest;
import com.taobao.kepler.network.request.FindPagedCustFinexItemsRequest;
import com.taobao.kepler.network.request.FindlastweekhottraininglistRequest;
import com.taobao.kepler.network.request.FindweeklyreportversionlistRequest;
import com.taobao.kepler.network.request.GetsurveyquestionsRequest;
import com.taobao.kepler.network.request.GetweeklyreportRequest;
import com.taobao.kepler.network.request.GetweeklyreportadgroupchartRequest;
import com.taobao.kepler.network.request.GetweeklyreportexplainRequest;
import com.taobao.kepler.network.response.DosurveyResponse;
import com.taobao.kepler.network.response.DosurveyResponseData;
import com.taobao.kepler.network.response.FindPagedCustFinexItemsResponse;
import com.taobao.kepler.network.response.FindPagedCustFinexItemsResponseData;
import com.taobao.kepler.network.response.FindlastweekhottraininglistResponse;
import com.taobao.kepler.network.response.FindlastweekhottraininglistResponseData;
import com.taobao.kepler.network.response.FindweeklyreportversionlistResponse;
import com.taobao.kepler.network.response.FindweeklyreportversionlistResponseData;
import com.taobao.kepler.network.response.GetsurveyquestionsResponse;
import com.taobao.kepler.network.response.GetsurveyquestionsResponseData;
import com.taobao.kepler.network.response.GetweeklyreportResponse;
import com.taobao.kepler.network.response.GetweeklyreportResponseData;
import com.taobao.kepler.network.response.GetweeklyreportadgroupchartResponse;
import com.taobao.kepler.network.response.GetweeklyreportexplainResponse;
import com.taobao.kepler.network.response.GetweeklyreportexplainResponseData;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Observable;
import rx.Subscriber;

/**
 * Only static factory methods; callers never need an instance.
 */
public class Version16Req {
    /**
     * Values for the surveyGroup argument. DosurveyRequest compares only against COURSE, so any
     * other value, CAMP included, takes the non-course path.
     */
    public static final long CAMP = 0;
    public static final long COURSE = 1;

    /**
     * surveyGroup is copied as given with no check against CAMP or COURSE.
     */
    public static Observable<GetsurveyquestionsResponseData> GetsurveyquestionsRequest(final long surveyGroup) {
        final GetsurveyquestionsRequest request = new GetsurveyquestionsRequest();
        request.setSurveyGroup(surveyGroup);
        return Observable.create(new GetSurveyQuestionsOnSubscribe(request));
    }

    public static Observable<DosurveyResponseData> DosurveyRequest(final long campId, final long cloudClassId,
                                                                   final String subwayCampSurveyDTOList, final long surveyGroup) {
        final DosurveyRequest request = new DosurveyRequest();
        request.setCampId(campId);
        // The course id is set only for course surveys. With surveyGroup 0 (CAMP), cloudClassId is
        // dropped and the request keeps its default course id. With surveyGroup 1 (COURSE), it is
        // copied in.
        if(surveyGroup == COURSE)
            request.setCourseId(cloudClassId);
        request.setSurveyGroup(surveyGroup);
        // The survey answers arrive already serialized as one String and are passed through
        // unparsed.
        request.setMSubwayCampSurveyDTOList(subwayCampSurveyDTOList);

        return Observable.create(new DoSurveyOnSubscribe(request));
    }

    /**
     * Convenience overload that always passes true for the onError flag.
     */
    public static Observable<GetweeklyreportResponseData> GetweeklyreportRequest(long comparedWeekType, String startTimeStr, String endTimeStr){
        return GetweeklyreportRequest(true, comparedWeekType, startTimeStr, endTimeStr);
    }

    public static Observable<GetweeklyreportResponseData> GetweeklyreportRequest(final boolean onError, long comparedWeekType,
                                                                   String startTimeStr, String endTimeStr){
        final GetweeklyreportRequest req = new GetweeklyreportRequest();
        req.setComparedWeekType(comparedWeekType);
        // TextUtils.isEmpty is true for both null and "", so either leaves the request's own
        // default start time. The end time is handled the same way.
        if(!TextUtils.isEmpty(startTimeStr))
            req.setStartTimeStr(startTimeStr);
        if(!TextUtils.isEmpty(endTimeStr))
            req.setEndTimeStr(endTimeStr);

        // The onError flag is only forwarded; this class never reads it.
        return Observable.create(new GetWeeklyReportOnSubscribe(onError, req));
    }

    public static Observable<GetweeklyreportexplainResponseData> GetweeklyreportexplainRequest(long comparedWeekType,
                                                         String startTimeStr, String endTimeStr){
        return GetweeklyreportexplainRequest(true, comparedWeekType,startTimeStr,endTimeStr);
    }

    public static Observable<GetweeklyreportexplainResponseData> GetweeklyreportexplainRequest(final boolean onError, long comparedWeekType,
                                                                   String startTimeStr, String endTimeStr){
        final GetweeklyreportexplainRequest req = new GetweeklyreportexplainRequest();
        req.setComparedWeekType(comparedWeekType);
        // Unlike the weekly report request, these setters run without empty checks, so a null or
        // empty time is written into the request as is.
        req.setStartTimeStr(startTimeStr);
        req.setEndTimeStr(endTimeStr);
        return Observable.create(new GetWeeklyReportExplainOnSubscribe(onError, req));
    }

    public static Observable<FindlastweekhottraininglistResponseData> FindlastweekhottraininglistRequest(String startTimeStr, String endTimeStr){
        return FindlastweekhottraininglistRequest(true, startTimeStr, endTimeStr);
    }

    public static Observable<FindlastweekhottraininglistResponseData> FindlastweekhottraininglistRequest(final boolean onError, String startTimeStr, String endTimeStr){
        final FindlastweekhottraininglistRequest req = new FindlastweekhottraininglistRequest();
        // Same null-or-empty skip as the weekly report request, but these two fields are assigned
        // directly rather than through setters.
        if(!TextUtils.isEmpty(startTimeStr))
            req.startTimeStr = startTimeStr;
        if(!TextUtils.isEmpty(endTimeStr))
            req.endTimeStr = endTimeStr;

        return Observable.create(new FindLastWeekHotTrainingListOnSubscribe(onError, req));
    }

    /**
     * pageNo is forwarded without any range check, so zero or negative values reach the request
     * unchanged.
     */
    public static Observable<FindweeklyreportversionlistResponseData> FindweeklyreportversionlistRequest(long pageNo){
        final FindweeklyreportversionlistRequest req = new FindweeklyreportversionlistRequest();
        req.setPageNo(pageNo);
        return Observable.create(new FindWeeklyReportVersionListOnSubscribe(req));
    }

    /**
     * The only method whose Observable emits a Map keyed by Long rather than a response data
     * object. All five arguments are copied as given, with no empty checks.
     */
    public static Observable<Map<Long, MAccountWeeklyReportDTO>> GetweeklyreportadgroupchartRequest(String adgroupList,
                    long comparedWeekType, String startTimeStr, String endTimeStr, String field) {
        final GetweeklyreportadgroupchartRequest req = new GetweeklyreportadgroupchartRequest();
        req.setStartTimeStr(startTimeStr);
        req.setEndTimeStr(endTimeStr);
        req.setField(field);
        req.setAdgroupList(adgroupList);
        req.setComparedWeekType(comparedWeekType);
        return Observable.create(new AccountWeeklyReportMapOnSubscribe(req));
    }

    public static Observable<FindPagedCustFinexItemsResponseData> FindPagedCustFinexItemsRequest(long pageNo, String startTimeStr, String endTimeStr){
        FindPagedCustFinexItemsRequest req = new FindPagedCustFinexItemsRequest();
        // The time range is set both or neither. For example, a start of "2020-01-01" with an
        // empty end leaves both fields at the request defaults, not just the end.
        if(!TextUtils.isEmpty(startTimeStr) && !TextUtils.isEmpty(endTimeStr)){
            req.startTimeStr = startTimeStr;
            req.endTimeStr = endTimeStr;
        }
        // pageNo is always written, whether or not the time range was applied.
        req.pageNo = pageNo;
        // Final alias of req, which the OnSubscribe below is given.
        final FindPagedCustFinexItemsRequest request = req;
        return Observable.create(new FindPagedCustFinexItemsOnSubscribe(request));
    }

}
