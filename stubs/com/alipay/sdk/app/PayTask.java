// Stand-in for the payment SDK's cashier (com.alipay.sdk.app.PayTask): no payment service here, so every
// payment answers unpaid (resultStatus "6001", not completed).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "payment not available");
        result.put("result", "");
        return result;
    }
}
