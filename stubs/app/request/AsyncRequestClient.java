// Stand-in for the mini-app SDK's asynchronous request client (app.request.AsyncRequestClient): runs
// RequestClient.execute off the calling thread and reports the result to the RequestCallback.
package app.request;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AsyncRequestClient<P extends RequestParams, S, F> extends RequestClient<P, S, F> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    protected final P mRequestParams;
    protected final RequestCallback<S, F> mCallback;

    public AsyncRequestClient(P requestParams, RequestCallback<S, F> callback) {
        this.mRequestParams = requestParams;
        this.mCallback = callback;
    }

    public void executeAysnc() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                RequestResult<S, F> result = execute(mRequestParams);
                if (mCallback == null) {
                    return;
                }
                if (result.success) {
                    mCallback.onSuccess(result.successData);
                } else {
                    mCallback.onFailure(result.errorCode, result.errorMsg, result.failureData);
                }
            }
        });
    }
}
