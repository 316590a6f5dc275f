/*
 * Extends KBaseRequest and declares no version or flags of its own, only the API name. Its
 * adgroupId, discount and bidPrice are boxed and start as null.
 */
package com.taobao.kepler.network.request;

import com.taobao.kepler.network.KBaseRequest;

public class UpdateAdgroupRequest extends KBaseRequest {

    /**
     * API接口地址
     */
    public  String API_NAME = "mtop.kepler.AdgroupService.updateAdgroup";
    /**
     * 宝贝ID
     */
    public Long adgroupId;
    /**
     * 可选 ； 商品折扣
     */
    public Long discount;
    /**
     * 可选 ； 出价
     */
    public Double bidPrice;
}
