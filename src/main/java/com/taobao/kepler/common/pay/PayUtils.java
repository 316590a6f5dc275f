/*
 * Wraps the Alipay PayTask callback in an RxJava 1 Observable. Subscribing starts a payment for
 * payInfo. On success the Observable emits one PayResult and then completes. On failure it emits
 * no item and errors with an RxThrowable that wraps a PayResult holding the same status, memo and
 * result.
 */
package com.taobao.kepler.common.pay;

import android.app.Activity;
import android.content.Context;

import com.alipay.android.app.pay.PayTask;
import com.taobao.kepler.rx.RxThrowable;

import rx.Observable;
import rx.Subscriber;

public class PayUtils {

    public static class PayResult {
        public String payStatus;
        public String payMemo;
        public String payResult;

        public PayResult(String status, String memo, String result) {
            payStatus = status;
            payMemo = memo;
            payResult = result;
        }

    }

    public static Observable<PayResult> rxPay(final Activity activity, final String payInfo) {

        // A raw OnSubscribe is used, so the subscriber arrives as Object and is cast in call. Each
        // subscription builds a new PayTask and calls pay again.
        return Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                doPay((Subscriber) o);
            }

            public void doPay(final Subscriber<? super PayResult> subscriber) {
                new PayTask(activity, new PayTask.OnPayListener() {
                    @Override
                    public void onPaySuccess(Context topActivity, String status, String memo, String result) {
                        subscriber.onNext(new PayResult(status, memo, result));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onPayFailed(Context context, String status, String memo, String result) {
                        // The failure details travel inside the RxThrowable, so error handlers can
                        // still read payStatus, payMemo and payResult.
                        subscriber.onError(new RxThrowable(new PayResult(status, memo, result)));
                    }
                }).pay(payInfo, null);
            }
        });
    }
}
