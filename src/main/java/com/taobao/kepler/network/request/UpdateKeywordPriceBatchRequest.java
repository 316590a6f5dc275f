package com.taobao.kepler.network.request;

import java.util.List;

/**
 * updateType is boxed and starts null, while value and adgroupId default to 0. The constants below
 * name the updateType codes, and CUSTOMER_PRICE adds 0.
 */
public class UpdateKeywordPriceBatchRequest extends BaseRequest {
    /**
     * API接口地址
     */
    public String API_NAME = "mtop.kepler.KeywordService.updateKeywordPriceBatch";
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
     * 必须 ； 关键词ID列表
     */
    public List<Long> keywordIdList;
    /**
     * 必须 ； 更新价格类型 1：使用当前默认价格 2： 加价百分比 3：降价百分比 4：加价固定数 5：降价固定数
     */
    public Integer updateType;
    /**
     * 必须 默认值: 0.0 ； 出价(需要更新的值)
     */
    public Double value = 0.0;
    /**
     * 必须 默认值: 0 ； 当updateType为1时候，必须传入adgroupId，keywordId
     */
    public Long adgroupId = 0L;
    /**
     * 加价
     */
    public static final int UP_PRICE = 4;
    /**
     * 降价
     */
    public static final int DOWN_PRICE = 5;
    /**
     * 采用默认值
     */
    public static final int USE_DEFAUT_PRICE = 1;
    /**
     * 客户传入的价格
     */
    public static final int CUSTOMER_PRICE = 0;
    /**
     * 涨价一个百分比
     */
    public static final int UP_PECENT = 2;
    /**
     * 降一个百分比
     */
    public static final int DOWN_PECENT = 3;

}
