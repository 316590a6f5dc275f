/*
 * Parameter holder for the coupon pay-URL parameter API. It carries applyId, campCouponId and an
 * optional extMap alongside the preset API name, version and flags, each behind a plain getter and
 * setter.
 */
package com.taobao.kepler.network.request;

public class PayUrlRequestParamForCouponRequest extends BaseRequest {
    private String API_NAME = "mtop.kepler.MSubwayCampPayService.payUrlRequestParamForCoupon";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String extMap = null;
    private long applyId = 0;
    /**
     * A boxed Long with no initializer, so it starts null. Unlike applyId, it can be left unset
     * rather than 0.
     */
    private Long campCouponId;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public long getApplyId() {
        return applyId;
    }

    /**
     * Returns the boxed value, which may be null; unboxing the result into a long without a check
     * throws NullPointerException.
     */
    public Long getCampCouponId() {
        return campCouponId;
    }

    public String getExtMap() {
        return extMap;
    }

    public String getVERSION() {
        return VERSION;
    }

    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    public void setAPI_NAME(String AAPI_NAME) {
        API_NAME = AAPI_NAME;
    }

    public void setApplyId(long AapplyId) {
        applyId = AapplyId;
    }

    public void setCampCouponId(Long AcampCouponId) {
        campCouponId = AcampCouponId;
    }

    public void setExtMap(String AextMap) {
        extMap = AextMap;
    }

    public void setNEED_ECODE(boolean ANEED_ECODE) {
        NEED_ECODE = ANEED_ECODE;
    }

    public void setNEED_SESSION(boolean ANEED_SESSION) {
        NEED_SESSION = ANEED_SESSION;
    }

    public void setVERSION(String AVERSION) {
        VERSION = AVERSION;
    }

}
