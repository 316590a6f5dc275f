/*
 * Public-field request for AdgroupService updateAdgroup. The optional discount and bidPrice are
 * boxed and start as null, while the required adgroupId is a primitive long that defaults to 0.
 */
package com.taobao.kepler.network.request;

public class UpdateAdgroupDetailRequest extends BaseRequest {
    /**
     * API接口地址
     */
    public String API_NAME = "mtop.kepler.AdgroupService.updateAdgroup";
    /**
     * 版本信息
     */
    public String VERSION = "1.0";
    /**
     * 是否需要传递ECODE参数
     */
    public boolean NEED_ECODE = true;
    /**
     * 是否需要传入SESSION
     */
    public boolean NEED_SESSION = true;
    /**
     * 必须 ； 宝贝ID
     */
    public long adgroupId = 0;

    /**
     * 可选 ； 商品折扣
     */
    public Integer discount;
    /**
     * 可选 ； 出价
     */
    public Double bidPrice;

}
