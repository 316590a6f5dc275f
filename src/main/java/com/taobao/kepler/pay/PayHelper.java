/*
 * Turns the callback-based PayTask into an RxJava Observable. Each subscription starts a new
 * payment for the order. The listener turns success into exactly one PayResult followed by
 * completion. It turns failure into an error carrying the PayResult inside an RxThrowable.
 */
package com.taobao.kepler.pay;

import android.app.Activity;
import android.content.Context;

import com.alipay.android.app.pay.PayTask;
import com.taobao.kepler.rx.RxThrowable;

import rx.Observable;
import rx.Subscriber;

public class PayHelper {

    public static class PayResult {
        public PayResult(String payStatus, String payMemo, String payResult) {
            this.payStatus = payStatus;
            this.payMemo = payMemo;
            this.payResult = payResult;
        }

        public String payStatus, payMemo, payResult;
    }

    /**
     * Cold Observable: nothing is paid until subscribe, and subscribing twice starts two payments.
     */
    public static Observable<PayResult> rxPay(final Activity activity, final String orderInfo) {
        return Observable.create(new Observable.OnSubscribe<PayResult>() {

            @Override
            public void call(Subscriber<? super PayResult> subscriber) {
                startPay(subscriber);
            }

            public void startPay(final Subscriber<? super PayResult> subscriber) {
                new PayTask(activity, new PayTask.OnPayListener() {
                    @Override
                    public void onPaySuccess(Context pContext, String status, String memo, String result) {
                        subscriber.onNext(new PayResult(status, memo, result));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onPayFailed(Context pContext, String status, String memo, String result) {
                        // The failed status, memo and result are not emitted as an item; they
                        // reach the subscriber only inside the RxThrowable passed to onError.
                        subscriber.onError(new RxThrowable(new PayResult(status, memo, result)));
                    }
                }).pay(orderInfo, null);
            }
        });
    }
}
