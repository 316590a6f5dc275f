// Stand-in for WindVane's asynchronous JS-API permission check.
package android.taobao.windvane.jsbridge;

public interface WVAsyncAuthCheck {
    /** Returns true when it takes over the call and answers through the callback. */
    boolean AsyncapiAuthCheck(String url, WVCallMethodContext context, AsyncAuthCheckCallBack callBack);

    interface AsyncAuthCheckCallBack {
        void callBackSuccess(String objectName, WVCallMethodContext context);

        void callBackFail(String objectName, WVCallMethodContext context);
    }
}
