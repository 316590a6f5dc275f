/*
 * Wraps one mtop call as a BitmapFuture. The constructor serializes the params to JSON into an
 * MtopRequest, the fluent setters fill in API name, version, HTTP method, ecode and session flags,
 * and toSingle hands the builder to BitmapFuture.create. On subscribe it builds a RemoteBusiness,
 * registers itself as listener and canceller, and starts the request with the given response
 * class. The listener callbacks then complete the stored emitter with the parsed Response or a
 * DataServiceException.
 */
package com.taobao.taopai.business.request;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import reactive.BitmapFuture;

import com.alibaba.fastjson.JSON;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import io.reactivex.functions.Cancellable;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;

public class RequestBuilder<A, R>
    implements SingleOnSubscribe<Response<R>>, IRemoteBaseListener, Cancellable {
    /**
     * Filled by the constructor and setters and read when subscribe builds the RemoteBusiness, so
     * every setter must run before subscribing.
     */
    private final MtopRequest request = new MtopRequest();
    private final Class<? extends Response<R>> responseType;
    /**
     * business and emitter are set on each subscribe and overwritten by the next one, so cancel
     * and the callbacks refer to the latest subscription.
     */
    private RemoteBusiness business;
    private SingleEmitter<Response<R>> emitter;
    /**
     * Null keeps RemoteBusiness's default method.
     */
    private MethodEnum method;

    /**
     * params are serialized right away, so later changes to the params object are not sent.
     */
    public RequestBuilder(A params, Class<? extends Response<R>> responseType) {
        this.responseType = responseType;

        String data = JSON.toJSONString(params);
        request.setData(data);
    }

    public RequestBuilder<A, R> setTarget(
            final String api,
            final String version
    ) {
        request.setApiName(api);
        request.setVersion(version);
        return this;
    }

    /**
     * Registering as Cancellable lets disposal of the future reach cancelRequest on the
     * RemoteBusiness built here.
     */
    @Override
    public void subscribe(SingleEmitter<Response<R>> emitter) throws Exception {
        this.emitter = emitter;
        emitter.setCancellable(this);

        business = RemoteBusiness.build(request);
        if (method != null) {
            business.mtopProp.method = method;
        }
        business.registeListener(this);
        business.startRequest(responseType);
    }

    @Override
    public void cancel() throws Exception {
        business.cancelRequest();
    }

    /**
     * Both error callbacks wrap the MtopResponse in DataServiceException, so subscribers see one
     * error type.
     */
    @Override
    public void onError(int i, MtopResponse mtopResponse, Object o) {
        emitter.onError(new DataServiceException(mtopResponse));
    }

    /**
     * The parsed object is an instance of responseType, which the constructor bounds to a
     * Response<R> subclass, so the cast holds.
     */
    @Override
    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
        emitter.onSuccess((Response<R>) baseOutDo);
    }

    @Override
    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
        emitter.onError(new DataServiceException(mtopResponse));
    }

    /**
     * Each subscription runs subscribe and sends a new request.
     */
    public BitmapFuture<Response<R>> toSingle() {
        return BitmapFuture.create(this);
    }

    public RequestBuilder<A, R> useMethod(MethodEnum method) {
        this.method = method;
        return this;
    }

    public RequestBuilder<A, R> withECode() {
        request.setNeedEcode(true);
        return this;
    }

    public RequestBuilder<A, R> withoutECode() {
        request.setNeedEcode(false);
        return this;
    }

    public RequestBuilder<A, R> withSession() {
        request.setNeedSession(true);
        return this;
    }

    public RequestBuilder<A, R> withoutSession() {
        request.setNeedSession(false);
        return this;
    }
}
