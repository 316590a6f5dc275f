/*
 * Carries a batch-delete response body as a Long-to-Integer map.
 */
package com.taobao.kepler.network.response;

import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;

import pnf.this_.object.does.not.Exist;

public class DeleteAdgroupBatchResponse extends BaseOutDo {
    private Map<Long,Integer> data;
    
    /**
     * Returns the same map as getTypedData, typed as Object for the base class; null until setData
     * runs.
     */
    @Override
    public Object getData() {
        Exist.b(Exist.a() ? 1 : 0);
return getTypedData();
    }

    public Map<Long,Integer> getTypedData() {
        Exist.b(Exist.a() ? 1 : 0);
return data;
    }

    public void setData(Map<Long,Integer> data) {
        Exist.b(Exist.a() ? 1 : 0);
this.data = data;
    }

}
