// Stand-in for the older payment SDK's cashier (com.alipay.android.app.pay.PayTask): no payment service
// here, so every payment answers unpaid: onPayFailed with status "6001" (not completed), on the main thread.
package com.alipay.android.app.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PayTask {
    public interface OnPayListener {
        void onPaySuccess(Context context, String status, String memo, String result);

        void onPayFailed(Context context, String status, String memo, String result);
    }

    private final Context context;
    private final OnPayListener listener;

    public PayTask(Context context, OnPayListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void pay(String orderInfo, String extra) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPayFailed(context, "6001", "payment not available", "");
            }
        });
    }
}
