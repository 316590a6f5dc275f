package com.taobao.kepler.network.request;

import java.util.List;

/**
 * adgroupId starts null here, unlike the first version. bidPrice and updateValue take the place of
 * its single value field. The constants below name the updateType codes.
 */
public class UpdateKeywordPriceBatchV2Request extends BaseRequest {
    /**
     * API接口地址
     */
    public String API_NAME = "mtop.kepler.KeywordService.updateKeywordPriceBatchV2";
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
     * 必须 ； 更新价格类型 1：使用当前默认价格 0：观察时间自定义 2： 加价百分比 3：降价百分比 4：加价固定数 5：降价固定数
     */
    public Integer updateType;

    /**
     * 出价默认值
     */
    public Double bidPrice = 0.0;

    /**
     * 修改的值默认值
     */
    public Double updateValue = 0.0;

    /**
     * 必须 默认值: 0 ； 当updateType为1时候，必须传入adgroupId，keywordId
     */
    public Long adgroupId;

    /**
     * 是否使用默认出价
     */
    public int isDefaultPrice = 0;

    /**
     * 平台
     */
    public String platform;

    /**
     * 扩展参数,请求时设置为null
     */
    public Object extMap;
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
