/*
 * Holds the body of a keyword batch-delete reply as a map from Long to Integer.
 */
package com.taobao.kepler.network.response;

import java.util.Map;

import mtopsdk.mtop.domain.BaseOutDo;

import pnf.this_.object.does.not.Exist;

public class DeleteKeywordByIdBatchResponse extends BaseOutDo {
    private Map<Long,Integer> data;
    
    @Override
    public Object getData() {
        Exist.b(Exist.a() ? 1 : 0);
return getTypedData();
    }

    /**
     * Returns the stored map itself, not a copy, so edits through it also show via getData.
     */
    public Map<Long,Integer> getTypedData() {
        Exist.b(Exist.a() ? 1 : 0);
return data;
    }

    public void setData(Map<Long,Integer> data) {
        Exist.b(Exist.a() ? 1 : 0);
this.data = data;
    }

}
