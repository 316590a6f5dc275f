/*
 * Throwable carrying a system-error flag, a message and a user-facing tip. onError builds it from
 * an mtop failure, and fromThrowable wraps other throwables. getMessage returns errMsg rather than
 * the superclass message, so the Object and Throwable constructors report an empty string.
 */
package com.taobao.kepler.rx;

import android.util.Log;

import mtopsdk.mtop.domain.MtopResponse;

import rx.Subscriber;

public class RxThrowable extends Throwable {

    private final static String TAG = "RxThrowable";
    public boolean isSysErr = false;
    public String errMsg = "";
    /**
     * Only the (boolean, String) constructor recomputes this, so the other constructors keep
     * TIPS_DEFAULT even when isSysErr is false.
     */
    public String mTips = TIPS_DEFAULT;
    public Object mTarget;

    private static final String TIPS_DEFAULT = "网络出问题啦，请重试";

    private Class mClazz;

    /**
     * 错误后续处理可以用的对象。
     */
    public RxThrowable(Object object) {
        this.mTarget = object;
    }

    /**
     * An RxThrowable passes through unchanged; any other throwable is chosen by overload to go to
     * the Throwable constructor and becomes the cause.
     */
    public static RxThrowable fromThrowable(Throwable throwable) {
        if (throwable instanceof RxThrowable) {
            return (RxThrowable) throwable;
        } else {
            return new RxThrowable(throwable);
        }
    }

    /**
     * true yields TIPS_DEFAULT and false the server-side tip; for example, RxThrowable(false, msg)
     * ends with the latter.
     */
    public static String getSysTips(boolean isSysErr) {
        if (isSysErr) {
            return TIPS_DEFAULT;
        } else {
            return "服务器开小差了，请稍后重试";
        }
    }

    public RxThrowable(Throwable throwable) {
        super(throwable);
    }

    @Override
    public void printStackTrace() {
        super.printStackTrace();
        // Logs getMessage(), which is errMsg, so a wrapped throwable logs an empty string.
        Log.e(TAG, getMessage());
    }

    /**
     * @param isSysErr 是否是系统错误
     * @param errMsg   错误描述
     */
    public RxThrowable(boolean isSysErr, String errMsg) {
        super(errMsg);
        this.isSysErr = isSysErr;
        this.errMsg = errMsg;
        mTips = getSysTips(isSysErr);
    }

    /**
     * @param isSysErr 是否是系统错误
     */
    public RxThrowable(boolean isSysErr) {
        super("");
        this.isSysErr = isSysErr;
    }

    /**
     * @param errMsg 错误描述
     */
    public RxThrowable(String errMsg) {
        super(errMsg);
        this.errMsg = errMsg;
    }

    /**
     * 应用到API返回Fail
     */
    public static void onError(Subscriber subscriber, boolean isSysErr, MtopResponse mtopResponse) {
        // mtopResponse must be non-null. The trace is logged before the subscriber sees the error;
        // for example, a system failure gives isSysErr true, errMsg equal to getRetMsg() and mTips
        // equal to TIPS_DEFAULT.
        subscriber.onError(new RxThrowable(isSysErr, mtopResponse.getRetMsg()).outputStackTrace());
    }


    @Override
    public String getMessage() {
        return errMsg;
    }

    public RxThrowable outputStackTrace() {
        printStackTrace();
        return this;
    }

    /**
     * Returns this so it can be chained like outputStackTrace.
     */
    public RxThrowable setClazz(Class clazz) {
        mClazz = clazz;
        return this;
    }
}
