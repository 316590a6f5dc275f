/*
 * Wraps six report-related remote calls as RxJava observables: each static method builds a fresh
 * request object, copies its arguments onto it through public fields or setters, and hands it to
 * its own OnSubscribe through Observable.create. Calling a method only fills in the request. The
 * OnSubscribe runs when a subscriber subscribes, and every subscription to the same observable
 * shares the one request instance built here. The methods share no state with each other.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.FindaccountofflinedailydataoflastdaysRequest;
import com.taobao.kepler.network.request.FindaccountrpthourdataoftodayotherdayRequest;
import com.taobao.kepler.network.request.GetAccountAndDynamicRealTimeTotalRequest;
import com.taobao.kepler.network.request.GetRptFieldRequest;
import com.taobao.kepler.network.request.GetaccountofflinetotalRequest;
import com.taobao.kepler.network.request.ReplaceRptFieldRequest;
import com.taobao.kepler.network.response.FindaccountofflinedailydataoflastdaysResponse;
import com.taobao.kepler.network.response.FindaccountofflinedailydataoflastdaysResponseData;
import com.taobao.kepler.network.response.FindaccountrpthourdataoftodayotherdayResponse;
import com.taobao.kepler.network.response.FindaccountrpthourdataoftodayotherdayResponseData;
import com.taobao.kepler.network.response.GetAccountAndDynamicRealTimeTotalResponse;
import com.taobao.kepler.network.response.GetAccountAndDynamicRealTimeTotalResponseData;
import com.taobao.kepler.network.response.GetRptFieldResponse;
import com.taobao.kepler.network.response.GetRptFieldResponseData;
import com.taobao.kepler.network.response.GetaccountofflinetotalResponse;
import com.taobao.kepler.network.response.GetaccountofflinetotalResponseData;
import com.taobao.kepler.network.response.ReplaceRptFieldResponse;
import com.taobao.kepler.network.response.ReplaceRptFieldResponseData;
import com.taobao.kepler.rx.RxThrowable;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Observable;
import rx.Subscriber;

public class ReportFormReq {

    /**
     * deviceType is a boxed Long and is copied as is, so a null argument reaches the request as
     * null rather than failing here.
     */
    public static Observable<GetAccountAndDynamicRealTimeTotalResponseData> GetAccountAndDynamicRealTimeTotalRequest(final java.lang.Long deviceType) {
        final GetAccountAndDynamicRealTimeTotalRequest request = new GetAccountAndDynamicRealTimeTotalRequest();
        request.deviceType = deviceType;
        // Observable.create defers to the OnSubscribe for each subscriber, so subscribing twice
        // reuses this same request object.
        return Observable.create(new GetAccountAndDynamicRealTimeTotalOnSubscribe(request));
    }

    /**
     * Unlike deviceType, timeType is a primitive long and cannot be null, while field and
     * deviceType pass through unchecked.
     */
    public static Observable<FindaccountrpthourdataoftodayotherdayResponseData> FindaccountrpthourdataoftodayotherdayRequest(final java.lang.String field, final java.lang.Long deviceType, final long timeType) {
        final FindaccountrpthourdataoftodayotherdayRequest request = new FindaccountrpthourdataoftodayotherdayRequest();
        request.field = field;
        request.deviceType = deviceType;
        request.timeType = timeType;
        return Observable.create(new FindAccountRptHourDataOfTodayOtherdayOnSubscribe(request));
    }

    /**
     * Arguments arrive as (dayType, effect) here but as (field, effect, dayType) in the daily-data
     * method below, so callers must watch the order when moving between the two.
     */
    public static Observable<GetaccountofflinetotalResponseData> GetaccountofflinetotalRequest(final long dayType, final long effect) {
        final GetaccountofflinetotalRequest request = new GetaccountofflinetotalRequest();
        request.setDayType(dayType);
        request.setEffect(effect);
        return Observable.create(new GetAccountOfflineTotalOnSubscribe(request));
    }

    public static Observable<FindaccountofflinedailydataoflastdaysResponseData> FindaccountofflinedailydataoflastdaysRequest(final java.lang.String field, final long effect, final long dayType) {
        final FindaccountofflinedailydataoflastdaysRequest request = new FindaccountofflinedailydataoflastdaysRequest();
        request.setField(field);
        request.setEffect(effect);
        request.setDayType(dayType);
        return Observable.create(new FindAccountOfflineDailyDataOfLastDaysOnSubscribe(request));
    }

    /**
     * fieldType is an int here but a long in GetRptFieldRequest, so the same kind of code is
     * accepted through two different widths.
     */
    public static Observable<ReplaceRptFieldResponseData> ReplaceRptFieldRequest(final int fieldType, final List<String> fieldList) {
        final ReplaceRptFieldRequest request = new ReplaceRptFieldRequest();
        request.fieldType = fieldType;
        // The caller's list is stored by reference, not copied here, so changes made to it before
        // subscribing are visible through request.fieldList.
        request.fieldList = fieldList;
        return Observable.create(new ReplaceRptFieldOnSubscribe(request));
    }

    /**
     * filter and fieldType are passed through as given, with no checking in this method.
     */
    public static Observable<GetRptFieldResponseData> GetRptFieldRequest(final long fieldType, final java.lang.String filter) {
        final GetRptFieldRequest request = new GetRptFieldRequest();
        request.fieldType = fieldType;
        request.filter = filter;
        return Observable.create(new GetRptFieldOnSubscribe(request));
    }

}
