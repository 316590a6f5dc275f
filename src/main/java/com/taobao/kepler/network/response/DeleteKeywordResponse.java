/*
 * MTOP response envelope that narrows getData to the DeleteKeywordResponseData payload, which is
 * kept in a private field and assigned through setData.
 */
package com.taobao.kepler.network.response;

import mtopsdk.mtop.domain.BaseOutDo;

public class DeleteKeywordResponse extends BaseOutDo  {
    private DeleteKeywordResponseData data;
    @Override
    public DeleteKeywordResponseData getData() {
        return this.data;
    }
    public void setData(DeleteKeywordResponseData data) {
        this.data = data;
    }
}
