/*
 * Response wrapper for a single keyword's details; the private payload field is read by getData
 * and written by setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetKeywordByIdV2Response extends BaseOutDo {
    private GetKeywordByIdV2ResponseData data;

    @Override
    public GetKeywordByIdV2ResponseData getData(){
        return this.data;
    }

    public void setData(GetKeywordByIdV2ResponseData data){
        this.data = data;
    }
}
