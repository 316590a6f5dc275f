/*
 * Builds RxJava 1 Observables for the camp enrolment and payment calls. Every method fills a
 * request object from its arguments, then wraps it in an OnSubscribe that starts a
 * KPRemoteBusiness call only when subscribed. A listener maps the three MTOP callbacks onto the
 * subscriber: on success the raw bytes are parsed into the typed response and its data is emitted.
 * Both kinds of error become a Throwable carrying the response's ret message.
 */
package com.taobao.kepler.rx.rxreq;

import com.taobao.kepler.network.KPRemoteBusiness;
import com.taobao.kepler.network.request.AddapplyinfoRequest;
import com.taobao.kepler.network.request.GetapplyinfobyidRequest;
import com.taobao.kepler.network.request.GetsubwaycampdetailsRequest;
import com.taobao.kepler.network.request.MyapplylistRequest;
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
import com.taobao.kepler.network.response.PayreturnResponse;
import com.taobao.kepler.network.response.PayreturnResponseData;
import com.taobao.kepler.network.response.PayurlrequestparamResponse;
import com.taobao.kepler.network.response.PayurlrequestparamResponseData;
import com.taobao.kepler.network.response.QuerylistpageResponse;
import com.taobao.kepler.network.response.QuerylistpageResponseData;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

import rx.Observable;
import rx.Subscriber;

public class CampRxRequests {

  /**
   * 查询集训营列表（附近的集训营）
   *
   */

  public static Observable<QuerylistpageResponseData> QuerylistpageRequest(
      String cityName,
      double longitude,
      double latitude,
      int pageNo) {
    // The request is filled when this method runs, not at subscription, so every subscription
    // reuses these values. Subscribing twice sends two identical queries for the same city, point
    // and page.
    QuerylistpageRequest request = new QuerylistpageRequest();
    request.setCity(cityName);
    request.setLongitude(longitude);
    request.setLatitude(latitude);
    request.setPageNo(pageNo);
    // Nothing is sent yet. call builds a fresh KPRemoteBusiness around the shared request and
    // starts it, once per subscriber.
    return Observable.create(new Observable.OnSubscribe<QuerylistpageResponseData>() {
      @Override
      public void call(final Subscriber<? super QuerylistpageResponseData> subscriber) {
        // Each started request yields one Rx signal for each callback the listener receives: the
        // parsed data on success, or an error otherwise.
        KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
          @Override
          public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            // System errors are routed into onError, so both failure kinds reach the subscriber in
            // the same form.
            onError(i, mtopResponse, o);
          }

          @Override
          public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            // The body is parsed again from the raw response bytes into the typed class; the
            // baseOutDo argument is not used. The cast matches the class passed to jsonToOutputDO.
            QuerylistpageResponse responsel = (QuerylistpageResponse) MtopConvert.jsonToOutputDO(mtopResponse.getBytedata(),
                QuerylistpageResponse.class);
            // Success calls only onNext, not onCompleted, and emits whatever getData returns.
            subscriber.onNext(responsel.getData());
          }

          @Override
          public void onError(int i, MtopResponse mtopResponse, Object o) {
            // The error becomes a plain Throwable whose only content is the ret message. The int
            // code and the context object are not passed on.
            subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
          }
        }).startRequest();
      }
    });
  }

  /**
   * 查询集训营详情
   *
   */

  public static Observable<GetsubwaycampdetailsResponseData> GetsubwaycampdetailsRequest(
      long campId) {
    GetsubwaycampdetailsRequest request = new GetsubwaycampdetailsRequest();
    // Only campId is set, and it is captured at call time. Each subscription then runs one detail
    // query for that camp.
    request.setCampId(campId);
    return Observable.create(new Observable.OnSubscribe<GetsubwaycampdetailsResponseData>() {
      @Override
      public void call(final Subscriber<? super GetsubwaycampdetailsResponseData> subscriber) {
        KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
          @Override
          public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            onError(i, mtopResponse, o);
          }

          @Override
          public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            GetsubwaycampdetailsResponse responsel = (GetsubwaycampdetailsResponse) MtopConvert.jsonToOutputDO(
                mtopResponse.getBytedata(), GetsubwaycampdetailsResponse.class);
            subscriber.onNext(responsel.getData());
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
   * 我的报名列表
   *
   */

  public static Observable<MyapplylistResponseData> MyapplylistRequest(
      int pageNo) {
    MyapplylistRequest request = new MyapplylistRequest();
    // pageNo is sent exactly as given; this method does no range check on it.
    request.setPageNo(pageNo);
    return Observable.create(new Observable.OnSubscribe<MyapplylistResponseData>() {
      @Override
      public void call(final Subscriber<? super MyapplylistResponseData> subscriber) {
        KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
          @Override
          public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            onError(i, mtopResponse, o);
          }

          @Override
          public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            MyapplylistResponse responsel = (MyapplylistResponse) MtopConvert.jsonToOutputDO(
                mtopResponse.getBytedata(), MyapplylistResponse.class);
            subscriber.onNext(responsel.getData());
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
   * 查询报名概览接口
   *
   */

  public static Observable<GetapplyinfobyidResponseData> GetApplyInfoByIdRequest(long applyId) {
    GetapplyinfobyidRequest request = new GetapplyinfobyidRequest();
    // Only applyId is set. The rest follows the same subscribe, parse and emit steps as the list
    // query.
    request.setApplyId(applyId);
    return Observable.create(new Observable.OnSubscribe<GetapplyinfobyidResponseData>() {
      @Override
      public void call(final Subscriber<? super GetapplyinfobyidResponseData> subscriber) {
        KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
          @Override
          public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            onError(i, mtopResponse, o);
          }

          @Override
          public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            GetapplyinfobyidResponse responsel = (GetapplyinfobyidResponse) MtopConvert.jsonToOutputDO(
                mtopResponse.getBytedata(), GetapplyinfobyidResponse.class);
            subscriber.onNext(responsel.getData());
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
   * 添加报名人员信息
   *
   */

  public static Observable<AddapplyinfoResponseData> AddapplyinfoRequest(
      long campId,
      long campType,
      String personName,
      String mobilePhone,
      String email,
      String companyName,
      String occupation
      ) {
    // All seven fields are copied into the request at call time. This method does no null or
    // format checks on them, so any validation has to happen before it is called.
    AddapplyinfoRequest request = new AddapplyinfoRequest();
    request.setCampId(campId);
    request.setCampType(campType);
    request.setPersonName(personName);
    request.setMobilePhone(mobilePhone);
    request.setEmail(email);
    request.setCompanyName(companyName);
    request.setOccupation(occupation);
    return Observable.create(new Observable.OnSubscribe<AddapplyinfoResponseData>() {
      @Override
      public void call(final Subscriber<? super AddapplyinfoResponseData> subscriber) {
        KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
          @Override
          public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            onError(i, mtopResponse, o);
          }

          @Override
          public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            AddapplyinfoResponse responsel = (AddapplyinfoResponse) MtopConvert.jsonToOutputDO(
                mtopResponse.getBytedata(), AddapplyinfoResponse.class);
            // Emits the data of the add-apply response. As in the other methods, onCompleted is
            // not called on success.
            subscriber.onNext(responsel.getData());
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
   * 获取支付请求参数
   *
   */

  public static Observable<PayurlrequestparamResponseData> PayurlrequestparamRequest(
      long applyId) {
    PayurlrequestparamRequest request = new PayurlrequestparamRequest();
    // Fetches payment parameters for one applyId. Like GetApplyInfoByIdRequest, it sets nothing
    // but that id.
    request.setApplyId(applyId);
    return Observable.create(new Observable.OnSubscribe<PayurlrequestparamResponseData>() {
      @Override
      public void call(final Subscriber<? super PayurlrequestparamResponseData> subscriber) {
        KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
          @Override
          public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            onError(i, mtopResponse, o);
          }

          @Override
          public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            PayurlrequestparamResponse responsel = (PayurlrequestparamResponse) MtopConvert.jsonToOutputDO(
                mtopResponse.getBytedata(), PayurlrequestparamResponse.class);
            subscriber.onNext(responsel.getData());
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
   * 支付回调
   *
   */

  public Observable<PayreturnResponseData> PayreturnRequest() {
    // This is an instance method, unlike the others, so a caller needs a CampRxRequests object.
    // The request is sent without any field being set here.
    PayreturnRequest request = new PayreturnRequest();
    return Observable.create(new Observable.OnSubscribe<PayreturnResponseData>() {
      @Override
      public void call(final Subscriber<? super PayreturnResponseData> subscriber) {
        KPRemoteBusiness.build(request).registeListener(new IRemoteBaseListener() {
          @Override
          public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
            onError(i, mtopResponse, o);
          }

          @Override
          public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
            PayreturnResponse responsel = (PayreturnResponse) MtopConvert.jsonToOutputDO(
                mtopResponse.getBytedata(), PayreturnResponse.class);
            subscriber.onNext(responsel.getData());
          }

          @Override
          public void onError(int i, MtopResponse mtopResponse, Object o) {
            subscriber.onError(new Throwable(mtopResponse.getRetMsg()));
          }
        }).startRequest();
      }
    });
  }

}
