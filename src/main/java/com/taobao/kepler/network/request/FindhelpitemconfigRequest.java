/*
 * Describes the findhelpitemconfig call, which asks for help text for the keyword bid and
 * match-scope fields by sending a list of config keys.
 */
package com.taobao.kepler.network.request;

import com.taobao.kepler.network.KBaseRequest;

import java.util.List;

/**
 * mtop.kepler.msettingservice.findhelpitemconfig 关键字创建弹框查询关键字出价帮助文案结构
 */
public class FindhelpitemconfigRequest extends KBaseRequest {
    private final String API_NAME = "mtop.kepler.msettingservice.findhelpitemconfig";

    /**
     * Null until the caller assigns it, for example a list holding the two key constants below.
     */
    public List<String> configKeyList = null;

    //////////////
    // 请求Key
    //////////////
    public static final String keyword_price = "keyword_price"; //关键字出价
    public static final String keyword_matchScope = "keyword_matchScope"; //匹配方式
}
