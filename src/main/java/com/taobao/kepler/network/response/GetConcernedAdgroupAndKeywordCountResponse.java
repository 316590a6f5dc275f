/*
 * Response wrapper for the followed ad group and keyword counts; the payload reference is kept as
 * given, with no copying or validation.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetConcernedAdgroupAndKeywordCountResponse extends BaseOutDo {
    private GetConcernedAdgroupAndKeywordCountResponseData data;

    @Override
    public GetConcernedAdgroupAndKeywordCountResponseData getData(){
        return this.data;
    }

    public void setData(GetConcernedAdgroupAndKeywordCountResponseData data){
        this.data = data;
    }
}
