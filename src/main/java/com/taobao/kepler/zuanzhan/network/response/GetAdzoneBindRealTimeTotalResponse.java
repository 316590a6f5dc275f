/*
 * Wrapper for the real-time total reply. It extends BaseOutDo and holds a
 * GetAdzoneBindRealTimeTotalResponseData payload in data, which getData returns after setData
 * stores it.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * ClassName: GetAdzoneBindRealTimeTotalResponse
 * Function: 关键词定向实时数据查询.
 */
public class GetAdzoneBindRealTimeTotalResponse extends BaseOutDo {


    private GetAdzoneBindRealTimeTotalResponseData data;


    public GetAdzoneBindRealTimeTotalResponseData getData() {
        return data;
    }

    public void setData(GetAdzoneBindRealTimeTotalResponseData data) {
        this.data = data;
    }
}
