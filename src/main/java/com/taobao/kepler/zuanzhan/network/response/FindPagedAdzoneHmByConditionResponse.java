/*
 * Wrapper for the paged query reply. It extends BaseOutDo and holds one
 * FindPagedAdzoneHmByConditionResponseData payload in data, which stays null until setData assigns
 * it.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * ClassName: FindPagedAdzoneHmByConditionResponse
 * Function: 分页查询所有定向计划出参.
 */
public class FindPagedAdzoneHmByConditionResponse  extends BaseOutDo {
    private FindPagedAdzoneHmByConditionResponseData data;


    public FindPagedAdzoneHmByConditionResponseData getData() {
        return data;
    }

    public void setData(FindPagedAdzoneHmByConditionResponseData data) {
        this.data = data;
    }
}
