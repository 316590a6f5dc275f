/*
 * Builds RxJava Observables for camp listings, camp details, applications and payment calls. Each
 * factory fills a fresh request object from its arguments and passes it to Observable.create.
 * Nothing runs until subscription, and each subscription runs the OnSubscribe again against the
 * same request instance. Most calls use a dedicated OnSubscribe class. The two coupon calls
 * instead start the request inline through RxRemote.startRequest with a coupon-specific listener.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.AddapplyinfoRequest;
import com.taobao.kepler.network.request.GetapplyinfobyidRequest;
import com.taobao.kepler.network.request.GetsubwaycampdetailsRequest;
import com.taobao.kepler.network.request.MyapplylistRequest;
import com.taobao.kepler.network.request.PayByCouponReturnRequest;
import com.taobao.kepler.network.request.PayUrlRequestParamForCouponRequest;
import com.taobao.kepler.network.request.PayreturnRequest;
import com.taobao.kepler.network.request.PayurlrequestparamRequest;
import com.taobao.kepler.network.request.QuerylistpageRequest;
import com.taobao.kepler.network.response.AddapplyinfoResponse;
import com.taobao.kepler.network.response.AddapplyinfoResponseData;
import com.taobao.kepler.network.response.GetapplyinfobyidResponse;
import com.taobao.kepler.network.response.GetapplyinfobyidResponseData;
import com.taobao.kepler.network.response.GetsubwaycampdetailsResponse;
import com.taobao.kepler.network.response.GetsubwaycampdetailsResponseData;
import com.taobao.kepler.network.response.MyapplylistResponse;
import com.taobao.kepler.network.response.MyapplylistResponseData;
import com.taobao.kepler.network.response.PayByCouponReturnResponse;
import com.taobao.kepler.network.response.PayByCouponReturnResponseData;
import com.taobao.kepler.network.response.PayUrlRequestParamForCouponResponse;
import com.taobao.kepler.network.response.PayUrlRequestParamForCouponResponseData;
import com.taobao.kepler.network.response.PayreturnResponse;
import com.taobao.kepler.network.response.PayreturnResponseData;
import com.taobao.kepler.network.response.PayurlrequestparamResponse;
import com.taobao.kepler.network.response.PayurlrequestparamResponseData;
import com.taobao.kepler.network.response.QuerylistpageResponse;
import com.taobao.kepler.network.response.QuerylistpageResponseData;
import com.taobao.kepler.rx.RxRemoteListener;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Observable;
import rx.Subscriber;

public class CarClubReq {

    public static Observable<QuerylistpageResponseData> QuerylistpageRequest(String areaOrCity,double longitude,double latitude,int pageNo) {
        final QuerylistpageRequest request = new QuerylistpageRequest();
        // The caller's area-or-city string goes into the city field; the two are not told apart
        // here.
        request.setCity(areaOrCity);
        request.setLongitude(longitude);
        request.setLatitude(latitude);
        // pageNo is forwarded as given, with no range check here.
        request.setPageNo(pageNo);
        return Observable.create(new QueryListPageOnSubscribe(request));
    }



    public static Observable<GetsubwaycampdetailsResponseData> GetsubwaycampdetailsRequest(long campId) {
        final GetsubwaycampdetailsRequest request = new GetsubwaycampdetailsRequest();
        request.setCampId(campId);
        return Observable.create(new GetSubwayCampDetailsOnSubscribe(request));
    }


    public static Observable<MyapplylistResponseData> MyapplylistRequest( int pageNo) {
        final MyapplylistRequest request = new MyapplylistRequest();
        // Only the page number is set; this factory takes no account argument.
        request.setPageNo(pageNo);
        return Observable.create(new MyApplyListOnSubscribe(request));
    }


    public static Observable<GetapplyinfobyidResponseData> GetApplyInfoByIdRequest(long applyId) {
        final GetapplyinfobyidRequest request = new GetapplyinfobyidRequest();
        // applyId is the only field set.
        request.setApplyId(applyId);
        return Observable.create(new GetApplyInfoByIdOnSubscribe(request));
    }

    public static Observable<AddapplyinfoResponseData> AddapplyinfoRequest(long campId ,long campType,String
    personName,String mobilePhone,String email,String companyName,String occupation) {
        // All seven arguments are copied as given, without validating phone or email here, and
        // null strings go straight to the setters.
        final AddapplyinfoRequest request = new AddapplyinfoRequest();
        request.setCampId(campId);
        request.setCampType(campType);
        request.setPersonName(personName);
        request.setMobilePhone(mobilePhone);
        request.setEmail(email);
        request.setCompanyName(companyName);
        request.setOccupation(occupation);

        // The request is not sent until subscription, so building this Observable without
        // subscribing submits nothing.
        return Observable.create(new AddApplyInfoOnSubscribe(request));
    }



    public static Observable<PayurlrequestparamResponseData> PayurlrequestparamRequest(long applyId) {
        final PayurlrequestparamRequest request = new PayurlrequestparamRequest();
        // Takes only applyId; the coupon variant below adds campCouponId.
        request.setApplyId(applyId);
        return Observable.create(new PayUrlRequestParamOnSubscribe(request));
    }

    /**
     * campCouponId is a boxed Long here, so callers can pass null, unlike the primitive long in
     * PayBycouponReturnRequest.
     */
    public static Observable<PayUrlRequestParamForCouponResponseData> PayUrlRequestParamForCouponRequest(long applyId, Long
            campCouponId){
        PayUrlRequestParamForCouponRequest request = new PayUrlRequestParamForCouponRequest();
        request.setApplyId(applyId);
        request.setCampCouponId(campCouponId);
        // Each subscription creates its own listener but shares the request built above.
        return Observable.create(subcriber->{
            // CarClubReqCouponListener overrides only onSuccess; the error callbacks come from
            // RxRemoteListener, which is handed the subscriber.
            RxRemote.startRequest(request, new CarClubReqCouponListener(subcriber, subcriber) );

        });
    }



    public static Observable<PayreturnResponseData> PayReturnRequest(String payResultParam) {
        final PayreturnRequest request = new PayreturnRequest();
        // payResultParam is forwarded as one opaque string, with no parsing here.
        request.setPayResultParam(payResultParam);
        return Observable.create(new PayReturnOnSubscribe(request));
    }


    /**
     * Takes the same applyId and campCouponId pair as PayUrlRequestParamForCouponRequest, both as
     * primitives.
     */
    public static Observable<PayByCouponReturnResponseData> PayBycouponReturnRequest(long applyId, long campCouponId){
        PayByCouponReturnRequest request = new PayByCouponReturnRequest();
        request.setApplyId(applyId);
        request.setCampCouponId(campCouponId);
        // As in the coupon pay-url call, the subscriber is passed as both listener constructor
        // arguments, and the request starts only on subscription.
        return Observable.create(subscriber->RxRemote.startRequest(request, new CarClubReqCouponReturnListener(subscriber, subscriber)));
    }
}
