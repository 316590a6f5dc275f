/*
 * Response wrapper for role and interest options; the payload is stored by reference with no check
 * for null.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetRoleAndInterestDataResponse extends BaseOutDo {
    private GetRoleAndInterestDataResponseData data;

    @Override
    public GetRoleAndInterestDataResponseData getData(){
        return this.data;
    }

    public void setData(GetRoleAndInterestDataResponseData data){
        this.data = data;
    }
}
