/*
 * Parameter holder for the coupon pay-return API. It carries applyId and campCouponId with an
 * optional extMap and the preset API name, version and flags. All fields use plain getters and
 * setters.
 */
package com.taobao.kepler.network.request;

public class PayByCouponReturnRequest extends BaseRequest {
    private String API_NAME = "mtop.kepler.MSubwayCampPayService.payByCouponReturn";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String extMap = null;
    /**
     * Both ids are primitive longs, so an unset id reads as 0 rather than null.
     */
    private long applyId = 0;
    /**
     * A missing coupon cannot be expressed here: an unset value reads as 0. The pay-URL-for-coupon
     * request uses a boxed Long for the same field.
     */
    private long campCouponId = 0;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public long getApplyId() {
        return applyId;
    }

    public long getCampCouponId() {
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

    public void setCampCouponId(long AcampCouponId) {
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
