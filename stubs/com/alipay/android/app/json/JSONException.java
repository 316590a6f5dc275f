// Stand-in for the payment SDK's JSON error (com.alipay.android.app.json.JSONException): wraps the parser's failure.
package com.alipay.android.app.json;

public class JSONException extends RuntimeException {
    public JSONException(Throwable cause) {
        super(cause);
    }
}
