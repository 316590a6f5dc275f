/*
 * Response whose data is a String-to-OpConfDTO map instead of a payload class; getData returns the
 * stored map itself.
 */
package com.taobao.kepler.network.response;

import com.taobao.kepler.network.model.OpConfDTO;

import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetIsFirstLoadResponse extends BaseOutDo {
    private Map<String,OpConfDTO> data;

    @Override
    public Map<String,OpConfDTO> getData(){
        return this.data;
    }

    public void setData(Map<String,OpConfDTO> data){
        this.data = data;
    }
}
