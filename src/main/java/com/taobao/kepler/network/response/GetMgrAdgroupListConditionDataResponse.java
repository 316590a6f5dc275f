/*
 * Response wrapper whose payload class declares no fields of its own; getData returns that payload
 * or null.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetMgrAdgroupListConditionDataResponse extends BaseOutDo {
    private GetMgrAdgroupListConditionDataResponseData data;

    @Override
    public GetMgrAdgroupListConditionDataResponseData getData(){
        return this.data;
    }

    public void setData(GetMgrAdgroupListConditionDataResponseData data){
        this.data = data;
    }
}
