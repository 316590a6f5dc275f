/*
 * Wrapper for the paged crowd query reply. It extends BaseOutDo and holds one
 * FindPagedCrowdHmByConditionResponseData payload in data, which stays null until setData assigns
 * it.
 */
package com.taobao.kepler.zuanzhan.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * ClassName: FindPagedCrowdHmByConditionResponse
 * Function: 分页查询所有定向计划出参.
 */
public class FindPagedCrowdHmByConditionResponse  extends BaseOutDo {


    private FindPagedCrowdHmByConditionResponseData data;


    public FindPagedCrowdHmByConditionResponseData getData() {
        return data;
    }

    public void setData(FindPagedCrowdHmByConditionResponseData data) {
        this.data = data;
    }
}
