/*
 * Response wrapper for account offline totals; getData returns the payload that setData last
 * stored, or null.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetaccountofflinetotalResponse extends BaseOutDo {
    private GetaccountofflinetotalResponseData data;

    @Override
    public GetaccountofflinetotalResponseData getData(){
        return this.data;
    }

    public void setData(GetaccountofflinetotalResponseData data){
        this.data = data;
    }
}
