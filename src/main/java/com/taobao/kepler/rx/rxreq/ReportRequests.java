package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.model.MAccountWeeklyReportDTO;
import com.taobao.kepler.network.response.FindPagedCustFinexItemsResponseData;
import com.taobao.kepler.network.response.FindaccountofflinedailydataoflastdaysResponseData;
import com.taobao.kepler.network.response.FindaccountrpthourdataoftodayotherdayResponseData;
import com.taobao.kepler.network.response.FindlastweekhottraininglistResponseData;
import com.taobao.kepler.network.response.FindweeklyreportversionlistResponseData;
import com.taobao.kepler.network.response.GetAccountAndDynamicRealTimeTotalResponseData;
import com.taobao.kepler.network.response.GetaccountofflinetotalResponseData;
import com.taobao.kepler.network.response.GetsurveyquestionsResponseData;
import com.taobao.kepler.network.response.GetweeklyreportResponseData;
import com.taobao.kepler.network.response.GetweeklyreportexplainResponseData;

import java.util.Map;

import rx.Observable;

/**
 * The report screens' requests in one place: the weekly report, survey and profit calls of
 * Version16Req and the account report calls of ReportFormReq.
 */
public class ReportRequests {

    public static Observable<GetsurveyquestionsResponseData> GetsurveyquestionsRequest(long surveyGroup) {
        return Version16Req.GetsurveyquestionsRequest(surveyGroup);
    }

    public static Observable<Object> DosurveyRequest(long campId, long cloudClassId, String subwayCampSurveyDTOList, long surveyGroup) {
        return Version16Req.DosurveyRequest(campId, cloudClassId, subwayCampSurveyDTOList, surveyGroup).cast(Object.class);
    }

    public static Observable<GetweeklyreportResponseData> GetweeklyreportRequest(long comparedWeekType, String startTimeStr, String endTimeStr) {
        return Version16Req.GetweeklyreportRequest(comparedWeekType, startTimeStr, endTimeStr);
    }

    public static Observable<GetweeklyreportResponseData> GetweeklyreportRequest(boolean onError, long comparedWeekType, String startTimeStr, String endTimeStr) {
        return Version16Req.GetweeklyreportRequest(onError, comparedWeekType, startTimeStr, endTimeStr);
    }

    public static Observable<GetweeklyreportexplainResponseData> GetweeklyreportexplainRequest(long comparedWeekType, String startTimeStr, String endTimeStr) {
        return Version16Req.GetweeklyreportexplainRequest(comparedWeekType, startTimeStr, endTimeStr);
    }

    public static Observable<GetweeklyreportexplainResponseData> GetweeklyreportexplainRequest(boolean onError, long comparedWeekType, String startTimeStr, String endTimeStr) {
        return Version16Req.GetweeklyreportexplainRequest(onError, comparedWeekType, startTimeStr, endTimeStr);
    }

    public static Observable<FindlastweekhottraininglistResponseData> FindlastweekhottraininglistRequest(String startTimeStr, String endTimeStr) {
        return Version16Req.FindlastweekhottraininglistRequest(startTimeStr, endTimeStr);
    }

    public static Observable<FindlastweekhottraininglistResponseData> FindlastweekhottraininglistRequest(boolean onError, String startTimeStr, String endTimeStr) {
        return Version16Req.FindlastweekhottraininglistRequest(onError, startTimeStr, endTimeStr);
    }

    public static Observable<FindweeklyreportversionlistResponseData> FindweeklyreportversionlistRequest(long pageNo) {
        return Version16Req.FindweeklyreportversionlistRequest(pageNo);
    }

    public static Observable<Map<Long, MAccountWeeklyReportDTO>> GetweeklyreportadgroupchartRequest(String adgroupList, long comparedWeekType,
                                                                                                String startTimeStr, String endTimeStr, String field) {
        return Version16Req.GetweeklyreportadgroupchartRequest(adgroupList, comparedWeekType, startTimeStr, endTimeStr, field);
    }

    public static Observable<FindPagedCustFinexItemsResponseData> FindPagedCustFinexItemsRequest(long pageNo, String startTimeStr, String endTimeStr) {
        return Version16Req.FindPagedCustFinexItemsRequest(pageNo, startTimeStr, endTimeStr);
    }

    public static Observable<GetAccountAndDynamicRealTimeTotalResponseData> GetAccountAndDynamicRealTimeTotalRequest(Long deviceType) {
        return ReportFormReq.GetAccountAndDynamicRealTimeTotalRequest(deviceType);
    }

    public static Observable<FindaccountrpthourdataoftodayotherdayResponseData> FindaccountrpthourdataoftodayotherdayRequest(String field, Long deviceType, long timeType) {
        return ReportFormReq.FindaccountrpthourdataoftodayotherdayRequest(field, deviceType, timeType);
    }

    public static Observable<GetaccountofflinetotalResponseData> GetaccountofflinetotalRequest(long dayType, long effect) {
        return ReportFormReq.GetaccountofflinetotalRequest(dayType, effect);
    }

    public static Observable<FindaccountofflinedailydataoflastdaysResponseData> FindaccountofflinedailydataoflastdaysRequest(String field, long effect, long dayType) {
        return ReportFormReq.FindaccountofflinedailydataoflastdaysRequest(field, effect, dayType);
    }
}
